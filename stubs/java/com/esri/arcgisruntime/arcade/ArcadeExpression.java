// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.arcade;

public class ArcadeExpression {
    private final String expression;

    public ArcadeExpression(String expression) {
        this.expression = expression;
    }

    public static ArcadeExpression createFromInternal(ArcadeExpression expression) {
        return expression;
    }

    public ArcadeExpression getInternal() {
        return this;
    }

    public String getExpression() {
        return expression;
    }
}

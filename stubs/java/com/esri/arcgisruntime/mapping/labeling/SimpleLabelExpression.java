// Stand-in for the map SDK's SimpleLabelExpression (outside code that no registry serves).
package com.esri.arcgisruntime.mapping.labeling;

public class SimpleLabelExpression {
    private final String expression;

    public SimpleLabelExpression(String expression) {
        this.expression = expression;
    }

    public String getExpression() {
        return expression;
    }
}

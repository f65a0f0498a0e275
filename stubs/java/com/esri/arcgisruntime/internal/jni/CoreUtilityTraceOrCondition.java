// Stand-in for the map SDK's native core (outside code that no registry serves): it stores what it is given and hands it back.
package com.esri.arcgisruntime.internal.jni;

public class CoreUtilityTraceOrCondition extends CoreUtilityTraceConditionalExpression {
    private final CoreUtilityTraceConditionalExpression left;
    private final CoreUtilityTraceConditionalExpression right;

    public CoreUtilityTraceOrCondition(CoreUtilityTraceConditionalExpression left, CoreUtilityTraceConditionalExpression right) {
        this.left = left;
        this.right = right;
    }

    public CoreUtilityTraceConditionalExpression getLeftExpression() {
        return left;
    }

    public CoreUtilityTraceConditionalExpression getRightExpression() {
        return right;
    }
}

// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.utilitynetworks;

import com.esri.arcgisruntime.internal.jni.CoreUtilityTraceConditionalExpression;

public abstract class UtilityTraceConditionalExpression extends UtilityTraceCondition {
    protected UtilityTraceConditionalExpression(CoreUtilityTraceConditionalExpression core) {
        super(core);
    }

    @Override
    public CoreUtilityTraceConditionalExpression getInternal() {
        return (CoreUtilityTraceConditionalExpression) super.getInternal();
    }
}

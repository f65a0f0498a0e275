// Stand-in for the map SDK's native core (outside code that no registry serves): it stores what it is given and hands it back.
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.utilitynetworks.UtilityTraceFunctionType;

public class CoreUtilityTraceFunction {
    private final UtilityTraceFunctionType functionType;
    private final CoreUtilityNetworkAttribute networkAttribute;
    private CoreUtilityTraceCondition condition;

    public CoreUtilityTraceFunction(UtilityTraceFunctionType functionType, CoreUtilityNetworkAttribute networkAttribute) {
        this(functionType, networkAttribute, null);
    }

    public CoreUtilityTraceFunction(UtilityTraceFunctionType functionType, CoreUtilityNetworkAttribute networkAttribute,
                                    CoreUtilityTraceCondition condition) {
        this.functionType = functionType;
        this.networkAttribute = networkAttribute;
        this.condition = condition;
    }

    public UtilityTraceFunctionType getFunctionType() {
        return functionType;
    }

    public CoreUtilityNetworkAttribute getNetworkAttribute() {
        return networkAttribute;
    }

    public CoreUtilityTraceCondition getCondition() {
        return condition;
    }

    public void setCondition(CoreUtilityTraceCondition condition) {
        this.condition = condition;
    }
}

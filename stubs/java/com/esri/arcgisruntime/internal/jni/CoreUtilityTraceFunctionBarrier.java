// Stand-in for the map SDK's native core (outside code that no registry serves): it stores what it is given and hands it back.
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.utilitynetworks.UtilityAttributeComparisonOperator;

public class CoreUtilityTraceFunctionBarrier {
    private final CoreUtilityTraceFunction traceFunction;
    private final UtilityAttributeComparisonOperator comparisonOperator;
    private final CoreElement value;

    public CoreUtilityTraceFunctionBarrier(CoreUtilityTraceFunction traceFunction,
                                           UtilityAttributeComparisonOperator comparisonOperator, CoreElement value) {
        this.traceFunction = traceFunction;
        this.comparisonOperator = comparisonOperator;
        this.value = value;
    }

    public CoreUtilityTraceFunction getTraceFunction() {
        return traceFunction;
    }

    public UtilityAttributeComparisonOperator getComparisonOperator() {
        return comparisonOperator;
    }

    public CoreElement getValue() {
        return value;
    }
}

// Stand-in for the map SDK's internal helpers (outside code that no registry serves): they store what they are given and hand it back.
// The stand-in core keeps the API's enums, so those convert to themselves.
package com.esri.arcgisruntime.support.util;

import com.esri.arcgisruntime.internal.jni.CoreUtilityTraceCondition;
import com.esri.arcgisruntime.internal.jni.CoreUtilityTraceOrCondition;
import com.esri.arcgisruntime.utilitynetworks.UtilityAttributeComparisonOperator;
import com.esri.arcgisruntime.utilitynetworks.UtilityTraceCondition;
import com.esri.arcgisruntime.utilitynetworks.UtilityTraceFunctionType;
import com.esri.arcgisruntime.utilitynetworks.UtilityTraceOrCondition;
import com.esri.arcgisruntime.utilitynetworks.UtilityTraversabilityScope;

public final class TypeConverter {
    private TypeConverter() {
    }

    /** The condition that wraps a core condition. */
    public static UtilityTraceCondition convert(CoreUtilityTraceCondition core) {
        return core instanceof CoreUtilityTraceOrCondition ? UtilityTraceOrCondition.createFromInternal((CoreUtilityTraceOrCondition) core) : null;
    }

    public static UtilityTraversabilityScope convert(UtilityTraversabilityScope scope) {
        return scope;
    }

    public static UtilityTraceFunctionType convert(UtilityTraceFunctionType type) {
        return type;
    }

    public static UtilityAttributeComparisonOperator convert(UtilityAttributeComparisonOperator operator) {
        return operator;
    }
}

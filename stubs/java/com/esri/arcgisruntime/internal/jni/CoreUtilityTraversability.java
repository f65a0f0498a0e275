// Stand-in for the map SDK's native core (outside code that no registry serves): it stores what it is given and hands it back.
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.utilitynetworks.UtilityTraceFunctionBarrier;
import com.esri.arcgisruntime.utilitynetworks.UtilityTraversabilityScope;

import java.util.ArrayList;
import java.util.List;

public class CoreUtilityTraversability {
    private CoreUtilityTraceCondition barriers;
    private final List<UtilityTraceFunctionBarrier> functionBarriers = new ArrayList<>();
    private UtilityTraversabilityScope scope = UtilityTraversabilityScope.JUNCTIONS_AND_EDGES;

    public CoreUtilityTraceCondition getBarriers() {
        return barriers;
    }

    public void setBarriers(CoreUtilityTraceCondition barriers) {
        this.barriers = barriers;
    }

    public List<UtilityTraceFunctionBarrier> getFunctionBarriers() {
        return functionBarriers;
    }

    public UtilityTraversabilityScope getScope() {
        return scope;
    }

    public void setScope(UtilityTraversabilityScope scope) {
        this.scope = scope;
    }
}

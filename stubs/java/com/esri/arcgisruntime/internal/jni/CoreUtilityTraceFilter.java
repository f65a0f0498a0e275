// Stand-in for the map SDK's native core (outside code that no registry serves): it stores what it is given and hands it back.
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.utilitynetworks.UtilityTraceFunctionBarrier;
import com.esri.arcgisruntime.utilitynetworks.UtilityTraversabilityScope;

import java.util.ArrayList;
import java.util.List;

public class CoreUtilityTraceFilter {
    private CoreUtilityTraceCondition barriers;
    private CoreUtilityNetworkAttribute bitsetNetworkAttribute;
    private final List<UtilityTraceFunctionBarrier> functionBarriers = new ArrayList<>();
    private CoreUtilityNearestNeighbor nearestNeighbor;
    private UtilityTraversabilityScope scope = UtilityTraversabilityScope.JUNCTIONS_AND_EDGES;

    public CoreUtilityTraceCondition getBarriers() {
        return barriers;
    }

    public void setBarriers(CoreUtilityTraceCondition barriers) {
        this.barriers = barriers;
    }

    public CoreUtilityNetworkAttribute getBitsetNetworkAttribute() {
        return bitsetNetworkAttribute;
    }

    public void setBitsetNetworkAttribute(CoreUtilityNetworkAttribute attribute) {
        this.bitsetNetworkAttribute = attribute;
    }

    public List<UtilityTraceFunctionBarrier> getFunctionBarriers() {
        return functionBarriers;
    }

    public CoreUtilityNearestNeighbor getNearestNeighbor() {
        return nearestNeighbor;
    }

    public void setNearestNeighbor(CoreUtilityNearestNeighbor nearestNeighbor) {
        this.nearestNeighbor = nearestNeighbor;
    }

    public UtilityTraversabilityScope getScope() {
        return scope;
    }

    public void setScope(UtilityTraversabilityScope scope) {
        this.scope = scope;
    }
}

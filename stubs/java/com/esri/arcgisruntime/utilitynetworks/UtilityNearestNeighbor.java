// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.utilitynetworks;

import com.esri.arcgisruntime.internal.jni.CoreUtilityNearestNeighbor;

public final class UtilityNearestNeighbor {
    private final CoreUtilityNearestNeighbor core;

    public UtilityNearestNeighbor(CoreUtilityNearestNeighbor core) {
        this.core = core;
    }

    public static UtilityNearestNeighbor createFromInternal(CoreUtilityNearestNeighbor core) {
        return core == null ? null : new UtilityNearestNeighbor(core);
    }

    public CoreUtilityNearestNeighbor getInternal() {
        return core;
    }
}

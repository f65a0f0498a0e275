// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.utilitynetworks;

import com.esri.arcgisruntime.internal.jni.CoreUtilityTraceCondition;

public abstract class UtilityTraceCondition {
    private final CoreUtilityTraceCondition core;

    UtilityTraceCondition(CoreUtilityTraceCondition core) {
        this.core = core;
    }

    public CoreUtilityTraceCondition getInternal() {
        return core;
    }
}

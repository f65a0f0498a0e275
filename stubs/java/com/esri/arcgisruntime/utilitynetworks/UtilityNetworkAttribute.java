// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.utilitynetworks;

import com.esri.arcgisruntime.internal.jni.CoreUtilityNetworkAttribute;

public final class UtilityNetworkAttribute {
    private final CoreUtilityNetworkAttribute core;

    public UtilityNetworkAttribute(CoreUtilityNetworkAttribute core) {
        this.core = core;
    }

    public static UtilityNetworkAttribute createFromInternal(CoreUtilityNetworkAttribute core) {
        return core == null ? null : new UtilityNetworkAttribute(core);
    }

    public CoreUtilityNetworkAttribute getInternal() {
        return core;
    }
}

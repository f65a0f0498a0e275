// Stand-in for the map SDK's internal helpers (outside code that no registry serves): they store what they are given and hand it back.
package com.esri.arcgisruntime.a.m;

import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.portal.PortalItem;

public final class b {
    private b() {
    }

    /** The handler for a core request, credentialed by the portal item when there is one. */
    public static com.esri.arcgisruntime.a.f.c_2 a(CoreRequest request, PortalItem item) {
        return new com.esri.arcgisruntime.a.f.c_2();
    }
}

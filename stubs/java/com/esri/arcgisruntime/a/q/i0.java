// Stand-in for the map SDK's internal helpers (outside code that no registry serves): they store what they are given and hand it back.
package com.esri.arcgisruntime.a.q;

import com.esri.arcgisruntime.internal.jni.CoreFloorFacility;
import com.esri.arcgisruntime.internal.jni.CoreFloorLevel;
import com.esri.arcgisruntime.internal.jni.CoreFloorSite;
import com.esri.arcgisruntime.mapping.floor.FloorFacility;
import com.esri.arcgisruntime.mapping.floor.FloorLevel;
import com.esri.arcgisruntime.mapping.floor.FloorSite;

import java.util.ArrayList;
import java.util.List;

/** A new list of the API objects for a list of core objects. */
public final class i0 {
    private i0() {
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> a(List<?> cores) {
        List<Object> list = new ArrayList<>();
        for (Object core : cores) {
            if (core instanceof CoreFloorFacility) {
                list.add(FloorFacility.createFromInternal((CoreFloorFacility) core));
            } else if (core instanceof CoreFloorLevel) {
                list.add(FloorLevel.createFromInternal((CoreFloorLevel) core));
            } else if (core instanceof CoreFloorSite) {
                list.add(FloorSite.createFromInternal((CoreFloorSite) core));
            } else {
                list.add(core);
            }
        }
        return (List<T>) list;
    }
}

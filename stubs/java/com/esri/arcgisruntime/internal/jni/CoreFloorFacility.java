// Stand-in for the map SDK's native core (outside code that no registry serves): it stores what it is given and hands it back.
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.geometry.Geometry;

import java.util.ArrayList;
import java.util.List;

public class CoreFloorFacility {
    public String facilityId;
    public String name;
    public Geometry geometry;
    public CoreFloorSite site;
    public final List<CoreFloorLevel> levels = new ArrayList<>();

    public String b() {
        return facilityId;
    }

    public Geometry c() {
        return geometry;
    }

    public List<CoreFloorLevel> f() {
        return levels;
    }

    public String g() {
        return name;
    }

    public CoreFloorSite h() {
        return site;
    }
}

// Stand-in for the map SDK's native core (outside code that no registry serves): it stores what it is given and hands it back.
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.geometry.Geometry;

import java.util.ArrayList;
import java.util.List;

public class CoreFloorSite {
    public String siteId;
    public String name;
    public Geometry geometry;
    public final List<CoreFloorFacility> facilities = new ArrayList<>();

    public List<CoreFloorFacility> b() {
        return facilities;
    }

    public Geometry c() {
        return geometry;
    }

    public String f() {
        return name;
    }

    public String g() {
        return siteId;
    }
}

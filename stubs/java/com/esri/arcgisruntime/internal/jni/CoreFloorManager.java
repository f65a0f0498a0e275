// Stand-in for the map SDK's native core (outside code that no registry serves): it stores what it is given and hands it back.
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.layers.Layer;

import java.util.ArrayList;
import java.util.List;

public class CoreFloorManager {
    public final List<CoreFloorFacility> facilities = new ArrayList<>();
    public final List<CoreFloorLevel> levels = new ArrayList<>();
    public final List<CoreFloorSite> sites = new ArrayList<>();
    public Layer facilityLayer;
    public Layer levelLayer;
    public Layer siteLayer;

    public List<CoreFloorFacility> i() {
        return facilities;
    }

    public Layer j() {
        return facilityLayer;
    }

    public Layer l() {
        return levelLayer;
    }

    public List<CoreFloorLevel> m() {
        return levels;
    }

    public Layer n() {
        return siteLayer;
    }

    public List<CoreFloorSite> o() {
        return sites;
    }
}

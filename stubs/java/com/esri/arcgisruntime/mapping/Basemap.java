// Stand-in for the map SDK's mapping types (outside code that no registry serves).
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.layers.Layer;

import java.util.ArrayList;

public class Basemap {
    private final LayerList baseLayers = new LayerList(new ArrayList<Layer>());

    public static Basemap createFromInternal(Basemap basemap) {
        return basemap;
    }

    public Basemap getInternal() {
        return this;
    }

    public LayerList getBaseLayers() {
        return baseLayers;
    }

    /** Initialises the wrappers of its children: the stand-in's children are wrappers already. */
    public void a() {
    }
}

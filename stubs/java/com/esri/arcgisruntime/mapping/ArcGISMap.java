// Stand-in for the map SDK's mapping types (outside code that no registry serves).
// It is the first commit's GeoModel over the stand-in core, with an empty basemap to start.
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.internal.jni.CoreGeoModel;

public class ArcGISMap extends GeoModel {
    public ArcGISMap() {
        this(new CoreGeoModel());
    }

    private ArcGISMap(CoreGeoModel core) {
        super(core);
        core.owner = this;
        core.basemap = new Basemap();
    }

    @Override
    protected void initializeChildRequestableWrapperCollections() {
    }

    @Override
    protected void initializeChildRequestableWrappers() {
    }
}

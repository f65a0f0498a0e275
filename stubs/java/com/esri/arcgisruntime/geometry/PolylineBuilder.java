// Stand-in for the map SDK's geometry API (outside code that no registry serves); the work is handed on to JTS.
package com.esri.arcgisruntime.geometry;

public class PolylineBuilder extends MultipartBuilder {
    public PolylineBuilder(SpatialReference spatialReference) {
        super(spatialReference);
    }

    @Override
    public Polyline toGeometry() {
        return new Polyline(points);
    }
}

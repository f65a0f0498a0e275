// Stand-in for the map SDK's geometry API (outside code that no registry serves); the work is handed on to JTS.
package com.esri.arcgisruntime.geometry;

public class PolygonBuilder extends MultipartBuilder {
    public PolygonBuilder(SpatialReference spatialReference) {
        super(spatialReference);
    }

    @Override
    public Polygon toGeometry() {
        return new Polygon(points);
    }
}

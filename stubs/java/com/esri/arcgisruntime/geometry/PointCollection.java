// Stand-in for the map SDK's geometry API (outside code that no registry serves); the work is handed on to JTS.
package com.esri.arcgisruntime.geometry;

import java.util.ArrayList;

/** The vertices of one part, in order; they are in the collection's spatial reference. */
public class PointCollection extends ArrayList<Point> {
    private final SpatialReference spatialReference;

    public PointCollection(SpatialReference spatialReference) {
        this.spatialReference = spatialReference;
    }

    public SpatialReference getSpatialReference() {
        return spatialReference;
    }
}

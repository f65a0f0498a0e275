// Stand-in for the map SDK's geometry API (outside code that no registry serves); the work is handed on to JTS.
package com.esri.arcgisruntime.geometry;

import java.util.ArrayList;
import java.util.List;

public class PartCollection {
    private final List<List<Point>> parts;
    private final SpatialReference spatialReference;

    PartCollection(List<List<Point>> parts, SpatialReference spatialReference) {
        this.parts = parts;
        this.spatialReference = spatialReference;
    }

    /** Every vertex of every part, part after part. */
    public Iterable<Point> getPartsAsPoints() {
        List<Point> points = new ArrayList<>();
        parts.forEach(part -> part.forEach(p -> points.add(new Point(p.getX(), p.getY(), spatialReference))));
        return points;
    }
}

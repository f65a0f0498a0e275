// Stand-in for the map SDK's geometry API (outside code that no registry serves); the work is handed on to JTS.
package com.esri.arcgisruntime.geometry;

import java.util.ArrayList;
import java.util.List;

public class Polygon extends Multipart {
    public Polygon(PointCollection points) {
        this(List.of(new ArrayList<>(points)), points.getSpatialReference());
    }

    Polygon(List<List<Point>> parts, SpatialReference spatialReference) {
        super(parts, spatialReference);
    }

    /** The rings as paths. */
    public Polyline toPolyline() {
        return new Polyline(parts, getSpatialReference());
    }

    /** Rings inside another ring are holes: the rings are combined by symmetric difference. */
    @Override
    org.locationtech.jts.geom.Geometry toJts() {
        org.locationtech.jts.geom.Geometry shape = FACTORY.createPolygon();
        for (List<Point> ring : parts) {
            shape = shape.symDifference(FACTORY.createPolygon(coordinates(ring, true)));
        }
        return shape;
    }
}

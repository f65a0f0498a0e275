// Stand-in for the map SDK's geometry API (outside code that no registry serves); the work is handed on to JTS.
package com.esri.arcgisruntime.geometry;

import java.util.List;

import org.locationtech.jts.geom.Coordinate;

/** Points that form one geometry, such as the union of points. */
public class Multipoint extends Geometry {
    private final List<Point> points;

    Multipoint(List<Point> points, SpatialReference spatialReference) {
        super(spatialReference);
        this.points = points;
    }

    @Override
    org.locationtech.jts.geom.Geometry toJts() {
        return FACTORY.createMultiPointFromCoords(points.stream()
                .map(p -> new Coordinate(p.getX(), p.getY())).toArray(Coordinate[]::new));
    }
}

// Stand-in for the map SDK's geometry API (outside code that no registry serves); the work is handed on to JTS.
package com.esri.arcgisruntime.geometry;

import java.util.List;

import org.locationtech.jts.geom.Coordinate;

/** A polygon's rings or a polyline's paths; a ring does not repeat its first vertex. */
public abstract class Multipart extends Geometry {
    final List<List<Point>> parts;

    Multipart(List<List<Point>> parts, SpatialReference spatialReference) {
        super(spatialReference);
        this.parts = parts;
    }

    static Coordinate[] coordinates(List<Point> part, boolean closed) {
        int n = part.size();
        boolean close = closed && n > 0 && (part.get(0).getX() != part.get(n - 1).getX()
                || part.get(0).getY() != part.get(n - 1).getY());
        Coordinate[] coordinates = new Coordinate[close ? n + 1 : n];
        for (int i = 0; i < n; i++) {
            coordinates[i] = new Coordinate(part.get(i).getX(), part.get(i).getY());
        }
        if (close) {
            coordinates[n] = coordinates[0];
        }
        return coordinates;
    }
}

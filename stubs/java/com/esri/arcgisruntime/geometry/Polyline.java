// Stand-in for the map SDK's geometry API (outside code that no registry serves); the work is handed on to JTS.
package com.esri.arcgisruntime.geometry;

import java.util.ArrayList;
import java.util.List;

import org.locationtech.jts.geom.LineString;

public class Polyline extends Multipart {
    public Polyline(PointCollection points) {
        this(List.of(new ArrayList<>(points)), points.getSpatialReference());
    }

    Polyline(List<List<Point>> parts, SpatialReference spatialReference) {
        super(parts, spatialReference);
    }

    public PartCollection getParts() {
        return new PartCollection(parts, getSpatialReference());
    }

    @Override
    org.locationtech.jts.geom.Geometry toJts() {
        LineString[] lines = new LineString[parts.size()];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = FACTORY.createLineString(coordinates(parts.get(i), false));
        }
        return lines.length == 1 ? lines[0] : FACTORY.createMultiLineString(lines);
    }
}

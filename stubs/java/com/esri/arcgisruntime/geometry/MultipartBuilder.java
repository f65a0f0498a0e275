// Stand-in for the map SDK's geometry API (outside code that no registry serves); the work is handed on to JTS.
package com.esri.arcgisruntime.geometry;

/** Collects the vertices of one part. */
public abstract class MultipartBuilder {
    final PointCollection points;

    MultipartBuilder(SpatialReference spatialReference) {
        points = new PointCollection(spatialReference);
    }

    public void addPoint(Point point) {
        points.add(point);
    }

    public void addPoint(double x, double y) {
        points.add(new Point(x, y, points.getSpatialReference()));
    }

    public abstract Multipart toGeometry();
}

// Stand-in for the map SDK's geometry API (outside code that no registry serves); the work is handed on to JTS.
package com.esri.arcgisruntime.geometry;

import org.locationtech.jts.geom.GeometryFactory;

public abstract class Geometry {
    static final GeometryFactory FACTORY = new GeometryFactory();

    private final SpatialReference spatialReference;

    Geometry(SpatialReference spatialReference) {
        this.spatialReference = spatialReference;
    }

    public SpatialReference getSpatialReference() {
        return spatialReference;
    }

    /** The stand-in core keeps API geometries. */
    public Geometry getInternal() {
        return this;
    }

    public Envelope getExtent() {
        org.locationtech.jts.geom.Envelope e = toJts().getEnvelopeInternal();
        return new Envelope(e.getMinX(), e.getMinY(), e.getMaxX(), e.getMaxY(), spatialReference);
    }

    /** The same shape as a JTS geometry, in this geometry's coordinates. */
    abstract org.locationtech.jts.geom.Geometry toJts();
}

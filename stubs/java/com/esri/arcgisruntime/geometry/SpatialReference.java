// Stand-in for the map SDK's geometry API (outside code that no registry serves); the work is handed on to JTS.
package com.esri.arcgisruntime.geometry;

/** A coordinate system named by its EPSG well-known id. */
public class SpatialReference {
    private final int wkid;

    private SpatialReference(int wkid) {
        this.wkid = wkid;
    }

    public static SpatialReference create(int wkid) {
        return new SpatialReference(wkid);
    }

    public static SpatialReference createFromInternal(SpatialReference spatialReference) {
        return spatialReference;
    }

    public int getWkid() {
        return wkid;
    }
}

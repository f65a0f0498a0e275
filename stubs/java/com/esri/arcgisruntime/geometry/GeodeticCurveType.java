// Stand-in for the map SDK's geometry API (outside code that no registry serves).
package com.esri.arcgisruntime.geometry;

public enum GeodeticCurveType {
    GEODESIC,
    SHAPE_PRESERVING
}

package com.esri.arcgisruntime;

/**
 * Defines types of curves to be sent in geometries.
 */
public enum ServiceCurveGeometryMode {
    /**
     * Densify all curves and only return line segments in the results.
     */
    DENSIFY_CURVES,

    /**
     * Fetch both curves and line segments in the results.
     */
    FETCH_CURVES,

    /**
     * Fetch curves and compute the curve intersections on the client.
     */
    TRUE_CURVE_CLIENT;
}

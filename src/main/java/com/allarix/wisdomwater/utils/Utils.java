/*
 * Computes the area of an ArcGIS geometry in square meters, measured along geodesic curves.
 */
package com.allarix.wisdomwater.utils;

import com.esri.arcgisruntime.geometry.AreaUnit;
import com.esri.arcgisruntime.geometry.AreaUnitId;
import com.esri.arcgisruntime.geometry.GeodeticCurveType;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;

public class Utils {
    /**
     * 获取面积（平方米）
     */
    public static double getArea(Geometry geometry) {
        // Math.abs makes the result non-negative whatever sign the engine returns for the
        // geometry.
        double area = Math.abs(GeometryEngine.areaGeodetic(geometry, new AreaUnit(AreaUnitId.SQUARE_METERS), GeodeticCurveType.GEODESIC));
        return area;
    }
}

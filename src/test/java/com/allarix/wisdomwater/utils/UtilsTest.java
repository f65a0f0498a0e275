/*
 * Checks Utils.getArea on a 0.01-degree square near 101.8E 36.6N against the spherical formula, in
 * both vertex orders.
 */
package com.allarix.wisdomwater.utils;

import static org.junit.Assert.assertEquals;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReference;

import org.junit.Test;

public class UtilsTest {
    private static Polygon square(double[][] corners) {
        // Corners are longitude, latitude pairs in WGS84.
        PointCollection points = new PointCollection(SpatialReference.create(4326));
        for (double[] c : corners) {
            points.add(new Point(c[0], c[1]));
        }
        return new Polygon(points);
    }

    @Test
    public void areaIsGeodesicAndPositiveInEitherWindingOrder() {
        // On a sphere of the authalic radius: R^2 * dLon * (sin lat2 - sin lat1).
        double expected = Math.pow(6371007.2, 2) * Math.toRadians(0.01)
                * (Math.sin(Math.toRadians(36.61)) - Math.sin(Math.toRadians(36.60)));
        double counterClockwise = Utils.getArea(square(new double[][] {
                {101.80, 36.60}, {101.81, 36.60}, {101.81, 36.61}, {101.80, 36.61}}));
        double clockwise = Utils.getArea(square(new double[][] {
                {101.80, 36.60}, {101.80, 36.61}, {101.81, 36.61}, {101.81, 36.60}}));

        // About 993,000 m² is expected, so 0.5 percent allows roughly 5,000 m².
        assertEquals(expected, counterClockwise, expected * 0.005);
        // Reversing the winding must give the same positive area within 1e-6 m², not a negated
        // one.
        assertEquals(counterClockwise, clockwise, 1e-6);
    }
}

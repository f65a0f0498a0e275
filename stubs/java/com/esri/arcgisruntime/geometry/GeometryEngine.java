// Stand-in for the map SDK's GeometryEngine (outside code that no registry serves). It hands the work
// on to JTS (cut, distance, union), proj4j (projection) and GeographicLib (geodetic area and length).
package com.esri.arcgisruntime.geometry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.sf.geographiclib.Geodesic;
import net.sf.geographiclib.PolygonArea;

import org.locationtech.jts.algorithm.Orientation;
import org.locationtech.jts.densify.Densifier;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateSequence;
import org.locationtech.jts.geom.CoordinateSequenceFilter;
import org.locationtech.jts.geom.LineSegment;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.Polygonal;
import org.locationtech.jts.operation.polygonize.Polygonizer;
import org.locationtech.jts.operation.union.UnaryUnionOp;
import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.CoordinateTransform;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

public final class GeometryEngine {
    private static final Map<Integer, CoordinateReferenceSystem> SYSTEMS = new ConcurrentHashMap<>();
    /** Edges are followed in the geometry's own coordinates every this many degrees (shape preserving). */
    private static final double SHAPE_STEP_DEGREES = 0.001;

    private GeometryEngine() {
    }

    /**
     * Cuts a polygon along the polyline: the pieces left of the line come first, then those right of it.
     * An empty list when the line does not cut the polygon.
     */
    public static List<Geometry> cut(Geometry geometry, Polyline cutter) {
        org.locationtech.jts.geom.Geometry target = geometry.toJts();
        org.locationtech.jts.geom.Geometry line = cutter.toJts();
        List<Geometry> result = new ArrayList<>();
        // A geometry that is not a polygon gives an empty list in this stub, unlike the SDK, whose
        // cut also splits polylines.
        if (!(target instanceof Polygonal)) {
            return result;
        }
        Polygonizer polygonizer = new Polygonizer();
        polygonizer.add(target.getBoundary().union(line));
        List<org.locationtech.jts.geom.Geometry> left = new ArrayList<>();
        List<org.locationtech.jts.geom.Geometry> right = new ArrayList<>();
        for (Object piece : polygonizer.getPolygons()) {
            org.locationtech.jts.geom.Polygon polygon = (org.locationtech.jts.geom.Polygon) piece;
            org.locationtech.jts.geom.Point inside = polygon.getInteriorPoint();
            if (target.contains(inside)) {
                (isLeftOf(line, inside.getCoordinate()) ? left : right).add(polygon);
            }
        }
        if (!left.isEmpty() && !right.isEmpty()) {
            result.add(fromJts(UnaryUnionOp.union(left), geometry.getSpatialReference()));
            result.add(fromJts(UnaryUnionOp.union(right), geometry.getSpatialReference()));
        }
        return result;
    }

    /** Whether the point lies left of the line's segment nearest to it. */
    private static boolean isLeftOf(org.locationtech.jts.geom.Geometry line, Coordinate point) {
        LineSegment nearest = null;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < line.getNumGeometries(); i++) {
            Coordinate[] c = line.getGeometryN(i).getCoordinates();
            for (int j = 1; j < c.length; j++) {
                LineSegment segment = new LineSegment(c[j - 1], c[j]);
                double d = segment.distance(point);
                if (d < best) {
                    best = d;
                    nearest = segment;
                }
            }
        }
        return Orientation.index(nearest.p0, nearest.p1, point) == Orientation.COUNTERCLOCKWISE;
    }

    /** The geometry in another spatial reference; one with none is taken as it is. */
    public static Geometry project(Geometry geometry, SpatialReference spatialReference) {
        org.locationtech.jts.geom.Geometry shape = geometry.toJts().copy();
        SpatialReference from = geometry.getSpatialReference();
        if (from != null && from.getWkid() != spatialReference.getWkid()) {
            CoordinateTransform transform = new CoordinateTransformFactory()
                    .createTransform(system(from.getWkid()), system(spatialReference.getWkid()));
            shape.apply(new CoordinateSequenceFilter() {
                @Override
                public void filter(CoordinateSequence seq, int i) {
                    ProjCoordinate out = transform.transform(
                            new ProjCoordinate(seq.getX(i), seq.getY(i)), new ProjCoordinate());
                    seq.setOrdinate(i, CoordinateSequence.X, out.x);
                    seq.setOrdinate(i, CoordinateSequence.Y, out.y);
                }

                @Override
                public boolean isDone() {
                    return false;
                }

                @Override
                public boolean isGeometryChanged() {
                    return true;
                }
            });
        }
        Geometry projected = fromJts(shape, spatialReference);
        return geometry instanceof Envelope ? projected.getExtent() : projected;
    }

    private static CoordinateReferenceSystem system(int wkid) {
        return SYSTEMS.computeIfAbsent(wkid, id -> new CRSFactory().createFromName("EPSG:" + id));
    }

    /** The planar distance between the two geometries, in their units. */
    public static double distanceBetween(Geometry geometry1, Geometry geometry2) {
        return geometry1.toJts().distance(geometry2.toJts());
    }

    /**
     * The area on the WGS 84 ellipsoid in square metres: clockwise rings count positive and
     * counter-clockwise rings (holes) negative.
     */
    public static double areaGeodetic(Geometry geometry, AreaUnit unit, GeodeticCurveType curveType) {
        // The unit argument is ignored in this stub and the result is always in square metres,
        // unlike the SDK, which returns the area in the unit passed.
        double area = 0;
        for (Coordinate[] ring : geodeticParts(geometry, curveType)) {
            PolygonArea polygon = new PolygonArea(Geodesic.WGS84, false);
            for (int i = 0; i < ring.length - 1; i++) {
                polygon.AddPoint(ring[i].y, ring[i].x);
            }
            area -= polygon.Compute(false, true).area;
        }
        return area;
    }

    /** The length on the WGS 84 ellipsoid in metres; a polygon's rings are closed. */
    public static double lengthGeodetic(Geometry geometry, LinearUnit unit, GeodeticCurveType curveType) {
        // The unit argument is ignored in this stub and the result is always in metres, unlike the
        // SDK, which returns the length in the unit passed.
        double length = 0;
        for (Coordinate[] path : geodeticParts(geometry, curveType)) {
            for (int i = 1; i < path.length; i++) {
                length += Geodesic.WGS84.Inverse(path[i - 1].y, path[i - 1].x, path[i].y, path[i].x).s12;
            }
        }
        return length;
    }

    /** The parts in longitude and latitude; shape preserving follows straight edges in the geometry's own coordinates. */
    private static List<Coordinate[]> geodeticParts(Geometry geometry, GeodeticCurveType curveType) {
        List<Coordinate[]> parts = new ArrayList<>();
        if (!(geometry instanceof Multipart)) {
            return parts;
        }
        Multipart multipart = (Multipart) geometry;
        boolean closed = geometry instanceof Polygon;
        for (List<Point> part : multipart.parts) {
            org.locationtech.jts.geom.Geometry path = Geometry.FACTORY.createLineString(Multipart.coordinates(part, closed));
            if (curveType == GeodeticCurveType.SHAPE_PRESERVING) {
                path = Densifier.densify(path, SHAPE_STEP_DEGREES);
            }
            SpatialReference from = geometry.getSpatialReference();
            if (from != null && from.getWkid() != 4326) {
                path = project(fromJts(path, from), SpatialReference.create(4326)).toJts();
            }
            parts.add(path.getCoordinates());
        }
        return parts;
    }

    public static Geometry union(Geometry geometry1, Geometry geometry2) {
        return fromJts(geometry1.toJts().union(geometry2.toJts()), geometry1.getSpatialReference());
    }

    /**
     * A point, a multipoint, a polyline (paths) or a polygon (normalised rings: shells clockwise,
     * holes counter-clockwise).
     */
    static Geometry fromJts(org.locationtech.jts.geom.Geometry shape, SpatialReference spatialReference) {
        if (shape instanceof org.locationtech.jts.geom.Point) {
            org.locationtech.jts.geom.Point p = (org.locationtech.jts.geom.Point) shape;
            return new Point(p.getX(), p.getY(), spatialReference);
        }
        if (shape instanceof org.locationtech.jts.geom.MultiPoint) {
            List<Point> points = new ArrayList<>();
            for (Coordinate c : shape.getCoordinates()) {
                points.add(new Point(c.x, c.y, spatialReference));
            }
            return new Multipoint(points, spatialReference);
        }
        List<List<Point>> parts = new ArrayList<>();
        boolean polygonal = shape instanceof Polygonal;
        org.locationtech.jts.geom.Geometry normal = shape.norm();
        for (int i = 0; i < normal.getNumGeometries(); i++) {
            org.locationtech.jts.geom.Geometry g = normal.getGeometryN(i);
            if (polygonal) {
                org.locationtech.jts.geom.Polygon polygon = (org.locationtech.jts.geom.Polygon) g;
                parts.add(points(polygon.getExteriorRing(), true, spatialReference));
                for (int h = 0; h < polygon.getNumInteriorRing(); h++) {
                    parts.add(points(polygon.getInteriorRingN(h), true, spatialReference));
                }
            } else {
                parts.add(points((LineString) g, false, spatialReference));
            }
        }
        return polygonal ? new Polygon(parts, spatialReference) : new Polyline(parts, spatialReference);
    }

    private static List<Point> points(LineString line, boolean ring, SpatialReference spatialReference) {
        List<Point> points = new ArrayList<>();
        Coordinate[] c = line.getCoordinates();
        for (int i = 0; i < (ring ? c.length - 1 : c.length); i++) {
            points.add(new Point(c[i].x, c[i].y, spatialReference));
        }
        return points;
    }
}

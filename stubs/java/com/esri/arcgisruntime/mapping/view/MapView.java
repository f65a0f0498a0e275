// Stand-in for the map SDK's MapView (outside code that no registry serves). It draws nothing. It
// keeps its viewpoint (centre, scale, rotation), converts screen points to map points and back from
// that viewpoint and its size, identifies the graphics under a screen point by real geometry tests,
// holds its overlays, callout and location display, and passes touches to its touch listener.
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.esri.arcgisruntime.concurrent.DoneFuture;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.mapping.ArcGISMap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapView extends FrameLayout {
    /** Metres in one degree on the equator: geographic maps are scaled as the SDK scales them. */
    private static final double METRES_PER_DEGREE = 111319.49079327357;
    private static final double METRES_PER_INCH = 0.0254;

    private final List<GraphicsOverlay> graphicsOverlays = new CopyOnWriteArrayList<>();
    private final List<NavigationChangedListener> navigationListeners = new CopyOnWriteArrayList<>();
    private final Callout callout = new Callout();
    private final LocationDisplay locationDisplay = new LocationDisplay(this);
    private ArcGISMap map;
    /**
     * Null by default, so touches fall to FrameLayout and no gesture moves the map, whereas the
     * SDK's MapView installs a DefaultMapViewOnTouchListener.
     */
    private OnTouchListener touchListener;
    private Point center = new Point(0, 0, SpatialReference.create(4326));
    private double mapScale = 1e8;
    private double mapRotation;
    private double insetLeft;
    private double insetTop;
    private double insetRight;
    private double insetBottom;
    private boolean attributionTextVisible = true;

    public MapView(Context context) {
        super(context);
    }

    public ArcGISMap getMap() {
        return map;
    }

    /**
     * Only stores the map: it is not loaded and the viewpoint and its spatial reference stay as
     * they were, unlike the SDK's MapView.
     */
    public void setMap(ArcGISMap map) {
        this.map = map;
    }

    public List<GraphicsOverlay> getGraphicsOverlays() {
        return graphicsOverlays;
    }

    public Callout getCallout() {
        return callout;
    }

    public LocationDisplay getLocationDisplay() {
        return locationDisplay;
    }

    public boolean isAttributionTextVisible() {
        return attributionTextVisible;
    }

    public void setAttributionTextVisible(boolean visible) {
        attributionTextVisible = visible;
    }

    public OnTouchListener getOnTouchListener() {
        return touchListener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchListener != null ? touchListener.onTouch(this, event) : super.onTouchEvent(event);
    }

    public void addNavigationChangedListener(NavigationChangedListener listener) {
        navigationListeners.add(listener);
    }

    public double getMapScale() {
        return mapScale;
    }

    public double getMapRotation() {
        return mapRotation;
    }

    /** The viewpoint's centre, in the spatial reference that it was given in. */
    public Point getCenter() {
        return center;
    }

    public void setViewInsets(double left, double top, double right, double bottom) {
        insetLeft = left;
        insetTop = top;
        insetRight = right;
        insetBottom = bottom;
    }

    public ListenableFuture<Boolean> setViewpointCenterAsync(Point point) {
        return setViewpointCenterAsync(point, mapScale);
    }

    public ListenableFuture<Boolean> setViewpointCenterAsync(Point point, double scale) {
        center = point.getSpatialReference() == null ? new Point(point.getX(), point.getY(), center.getSpatialReference()) : point;
        mapScale = scale;
        navigationChanged();
        // Completes at once with true; the SDK's future completes when the navigation ends and
        // gives false when it is interrupted.
        return new DoneFuture<>(true);
    }

    public ListenableFuture<Boolean> setViewpointRotationAsync(double angle) {
        mapRotation = angle;
        navigationChanged();
        return new DoneFuture<>(true);
    }

    /** Centres on the geometry's extent at the scale that fits it into the view inside the insets. */
    public ListenableFuture<Boolean> setViewpointGeometryAsync(Geometry geometry) {
        Envelope extent = inCenterReference(geometry).getExtent();
        Point newCenter = extent.getCenter();
        double visibleWidth = getWidth() - insetLeft - insetRight;
        double visibleHeight = getHeight() - insetTop - insetBottom;
        double scale = mapScale;
        if (visibleWidth > 0 && visibleHeight > 0) {
            double unitsPerPixel = Math.max((extent.getXMax() - extent.getXMin()) / visibleWidth,
                    (extent.getYMax() - extent.getYMin()) / visibleHeight);
            if (unitsPerPixel > 0) {
                scale = unitsPerPixel * metresPerUnit() / pixelSizeMetres();
            }
        }
        return setViewpointCenterAsync(newCenter, scale);
    }

    public void dispose() {
        graphicsOverlays.clear();
        navigationListeners.clear();
        callout.dismiss();
    }

    private void navigationChanged() {
        NavigationChangedEvent event = new NavigationChangedEvent(this);
        navigationListeners.forEach(l -> l.navigationChanged(event));
    }

    private double pixelSizeMetres() {
        return METRES_PER_INCH / getResources().getDisplayMetrics().densityDpi;
    }

    private double metresPerUnit() {
        SpatialReference reference = center.getSpatialReference();
        return reference != null && reference.getWkid() == 4326 ? METRES_PER_DEGREE : 1;
    }

    /** Map units per screen pixel. */
    private double resolution() {
        return mapScale * pixelSizeMetres() / metresPerUnit();
    }

    private double centerPixelX() {
        return insetLeft + (getWidth() - insetLeft - insetRight) / 2;
    }

    private double centerPixelY() {
        return insetTop + (getHeight() - insetTop - insetBottom) / 2;
    }

    private Geometry inCenterReference(Geometry geometry) {
        SpatialReference reference = geometry.getSpatialReference();
        return reference == null || reference.getWkid() == center.getSpatialReference().getWkid()
                ? geometry : GeometryEngine.project(geometry, center.getSpatialReference());
    }

    public android.graphics.Point locationToScreen(Point mapPoint) {
        Point p = (Point) inCenterReference(mapPoint);
        double dx = (p.getX() - center.getX()) / resolution();
        double dy = (p.getY() - center.getY()) / resolution();
        double a = Math.toRadians(mapRotation);
        double rx = dx * Math.cos(a) - dy * Math.sin(a);
        double ry = dx * Math.sin(a) + dy * Math.cos(a);
        return new android.graphics.Point((int) Math.round(centerPixelX() + rx), (int) Math.round(centerPixelY() - ry));
    }

    public Point screenToLocation(android.graphics.Point screenPoint) {
        double rx = screenPoint.x - centerPixelX();
        double ry = centerPixelY() - screenPoint.y;
        double a = Math.toRadians(-mapRotation);
        double dx = rx * Math.cos(a) - ry * Math.sin(a);
        double dy = rx * Math.sin(a) + ry * Math.cos(a);
        return new Point(center.getX() + dx * resolution(), center.getY() + dy * resolution(), center.getSpatialReference());
    }

    /**
     * The visible graphics within tolerance (in dp) of the screen point, overlay by overlay, the
     * overlay added last first.
     */
    public ListenableFuture<List<IdentifyGraphicsOverlayResult>> identifyGraphicsOverlaysAsync(
            android.graphics.Point screenPoint, double tolerance, boolean returnPopupsOnly, int maximumResults) {
        // returnPopupsOnly is ignored, and graphics are hit by distance to their geometry, not by
        // their drawn symbols as in the SDK.
        Point location = screenToLocation(screenPoint);
        double reach = tolerance * getResources().getDisplayMetrics().density * resolution();
        List<IdentifyGraphicsOverlayResult> results = new ArrayList<>();
        for (int i = graphicsOverlays.size() - 1; i >= 0; i--) {
            GraphicsOverlay overlay = graphicsOverlays.get(i);
            if (!overlay.isVisible()) {
                continue;
            }
            List<Graphic> hits = new ArrayList<>();
            for (Graphic graphic : overlay.getGraphics()) {
                if (graphic.isVisible() && hits.size() < maximumResults
                        && GeometryEngine.distanceBetween(inCenterReference(graphic.getGeometry()), location) <= reach) {
                    hits.add(graphic);
                }
            }
            if (!hits.isEmpty()) {
                results.add(new IdentifyGraphicsOverlayResult(overlay, hits));
            }
        }
        return new DoneFuture<>(results);
    }
}

// Stand-in for the map SDK's LocationDisplay (outside code that no registry serves): it keeps its
// settings and follows its data source's positions, recentring the map when the pan mode asks.
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.location.LocationDataSource;
import com.esri.arcgisruntime.symbology.Symbol;

public class LocationDisplay {
    public enum AutoPanMode { OFF, RECENTER, NAVIGATION, COMPASS_NAVIGATION }

    private final MapView mapView;
    private AutoPanMode autoPanMode = AutoPanMode.OFF;
    /**
     * Null until set, so startAsync throws, whereas the SDK's display defaults to a device
     * location source.
     */
    private LocationDataSource locationDataSource;
    private float opacity = 1f;
    private Symbol defaultSymbol;
    private Symbol headingSymbol;
    private boolean showAccuracy;
    private boolean showLocation;
    private boolean useCourseSymbolOnMovement;
    private Point mapLocation;

    LocationDisplay(MapView mapView) {
        this.mapView = mapView;
    }

    public void startAsync() {
        locationDataSource.addLocationChangedListener(location -> {
            mapLocation = location.getPosition();
            // Only RECENTER pans, on every position; the SDK's RECENTER waits until the location
            // leaves a wander extent, and its navigation modes pan too.
            if (autoPanMode == AutoPanMode.RECENTER && mapLocation != null) {
                mapView.setViewpointCenterAsync(mapLocation);
            }
        });
        locationDataSource.startAsync();
    }

    public Point getMapLocation() {
        return mapLocation;
    }

    public AutoPanMode getAutoPanMode() {
        return autoPanMode;
    }

    public void setAutoPanMode(AutoPanMode autoPanMode) {
        this.autoPanMode = autoPanMode;
    }

    public LocationDataSource getLocationDataSource() {
        return locationDataSource;
    }

    public void setLocationDataSource(LocationDataSource locationDataSource) {
        this.locationDataSource = locationDataSource;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public Symbol getDefaultSymbol() {
        return defaultSymbol;
    }

    public void setDefaultSymbol(Symbol defaultSymbol) {
        this.defaultSymbol = defaultSymbol;
    }

    public Symbol getHeadingSymbol() {
        return headingSymbol;
    }

    public void setHeadingSymbol(Symbol headingSymbol) {
        this.headingSymbol = headingSymbol;
    }

    public boolean isShowAccuracy() {
        return showAccuracy;
    }

    public void setShowAccuracy(boolean showAccuracy) {
        this.showAccuracy = showAccuracy;
    }

    public boolean isShowLocation() {
        return showLocation;
    }

    public boolean getShowLocation() {
        return showLocation;
    }

    public void setShowLocation(boolean showLocation) {
        this.showLocation = showLocation;
    }

    public boolean isUseCourseSymbolOnMovement() {
        return useCourseSymbolOnMovement;
    }

    public void setUseCourseSymbolOnMovement(boolean useCourseSymbolOnMovement) {
        this.useCourseSymbolOnMovement = useCourseSymbolOnMovement;
    }
}

// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.geotriggers;

import com.esri.arcgisruntime.location.LocationDataSource;

/** Positions from a location data source. */
public class LocationGeotriggerFeed extends GeotriggerFeed {
    private final LocationDataSource locationDataSource;

    public LocationGeotriggerFeed(LocationDataSource locationDataSource) {
        this.locationDataSource = locationDataSource;
    }

    public LocationDataSource getLocationDataSource() {
        return locationDataSource;
    }
}

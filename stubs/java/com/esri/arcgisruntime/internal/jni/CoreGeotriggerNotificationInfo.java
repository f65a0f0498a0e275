// Stand-in for the map SDK's native core (outside code that no registry serves): it stores what it is given and hands it back.
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.location.LocationDataSource;

import java.util.Map;

public class CoreGeotriggerNotificationInfo {
    private final LocationDataSource.Location feedLocation;
    private final CoreGeotriggerMonitor monitor;
    private final String message;
    private final Map<String, Object> messageProperties;

    public CoreGeotriggerNotificationInfo(LocationDataSource.Location feedLocation, CoreGeotriggerMonitor monitor,
                                          String message, Map<String, Object> messageProperties) {
        this.feedLocation = feedLocation;
        this.monitor = monitor;
        this.message = message;
        this.messageProperties = messageProperties;
    }

    /** Releases the native object: nothing to release here. */
    public void a() {
    }

    public LocationDataSource.Location c() {
        return feedLocation;
    }

    public CoreGeotriggerMonitor d() {
        return monitor;
    }

    public String f() {
        return message;
    }

    public Map<String, Object> g() {
        return messageProperties;
    }
}

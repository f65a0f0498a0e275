// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.geotriggers;

public class GeotriggerMonitorNotificationEvent {
    private final GeotriggerNotificationInfo value;

    public GeotriggerMonitorNotificationEvent(GeotriggerMonitor source, GeotriggerNotificationInfo value) {
        this.value = value;
    }

    public GeotriggerNotificationInfo getGeotriggerNotificationInfo() {
        return value;
    }
}

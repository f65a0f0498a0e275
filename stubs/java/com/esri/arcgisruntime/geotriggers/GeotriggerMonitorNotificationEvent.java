// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.geotriggers;

public class GeotriggerMonitorNotificationEvent {
    private final GeotriggerMonitor source;
    private final GeotriggerNotificationInfo value;

    public GeotriggerMonitorNotificationEvent(GeotriggerMonitor source, GeotriggerNotificationInfo value) {
        this.source = source;
        this.value = value;
    }

    public GeotriggerMonitor getSource() {
        return source;
    }

    public GeotriggerNotificationInfo getGeotriggerNotificationInfo() {
        return value;
    }
}

// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.geotriggers;

public class GeotriggerMonitorStatusChangedEvent {
    private final GeotriggerMonitorStatus value;

    public GeotriggerMonitorStatusChangedEvent(GeotriggerMonitor source, GeotriggerMonitorStatus value) {
        this.value = value;
    }

    public GeotriggerMonitorStatus getStatus() {
        return value;
    }
}

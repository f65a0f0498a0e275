// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.geotriggers;

public class GeotriggerMonitorStatusChangedEvent {
    private final GeotriggerMonitor source;
    private final GeotriggerMonitorStatus value;

    public GeotriggerMonitorStatusChangedEvent(GeotriggerMonitor source, GeotriggerMonitorStatus value) {
        this.source = source;
        this.value = value;
    }

    public GeotriggerMonitor getSource() {
        return source;
    }

    public GeotriggerMonitorStatus getStatus() {
        return value;
    }
}

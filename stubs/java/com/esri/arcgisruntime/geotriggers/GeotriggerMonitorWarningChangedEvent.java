// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.geotriggers;

public class GeotriggerMonitorWarningChangedEvent {
    private final com.esri.arcgisruntime.ArcGISRuntimeException value;

    public GeotriggerMonitorWarningChangedEvent(GeotriggerMonitor source, com.esri.arcgisruntime.ArcGISRuntimeException value) {
        this.value = value;
    }

    public com.esri.arcgisruntime.ArcGISRuntimeException getWarning() {
        return value;
    }
}

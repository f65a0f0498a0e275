// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.arcgisservices;

public class FullTimeExtentChangedEvent {
    private final TimeAware source;

    public FullTimeExtentChangedEvent(TimeAware source) {
        this.source = source;
    }

    public TimeAware getSource() {
        return source;
    }
}

// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.arcgisservices;

public class FullTimeExtentChangedEvent {
    /**
     * The source is not kept, unlike the SDK event, which returns it.
     */
    public FullTimeExtentChangedEvent(TimeAware source) {
    }
}

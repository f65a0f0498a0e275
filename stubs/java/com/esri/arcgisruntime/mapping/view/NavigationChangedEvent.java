// Stand-in for the map SDK's NavigationChangedEvent (outside code that no registry serves).
package com.esri.arcgisruntime.mapping.view;

public class NavigationChangedEvent {
    /**
     * The source is dropped; the SDK's event keeps it.
     */
    public NavigationChangedEvent(MapView source) {
    }
}

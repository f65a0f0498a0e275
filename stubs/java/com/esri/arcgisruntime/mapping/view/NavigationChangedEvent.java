// Stand-in for the map SDK's NavigationChangedEvent (outside code that no registry serves).
package com.esri.arcgisruntime.mapping.view;

public class NavigationChangedEvent {
    private final MapView source;

    public NavigationChangedEvent(MapView source) {
        this.source = source;
    }

    public MapView getSource() {
        return source;
    }
}

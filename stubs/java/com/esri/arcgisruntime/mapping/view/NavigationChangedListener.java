// Stand-in for the map SDK's NavigationChangedListener (outside code that no registry serves).
package com.esri.arcgisruntime.mapping.view;

public interface NavigationChangedListener {
    void navigationChanged(NavigationChangedEvent event);
}

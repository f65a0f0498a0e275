// Stand-in for the map SDK's LoadStatusChangedListener (outside code that no registry serves).
package com.esri.arcgisruntime.loadable;

public interface LoadStatusChangedListener {
    void loadStatusChanged(LoadStatusChangedEvent event);
}

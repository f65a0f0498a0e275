// Stand-in for the map SDK's mapping types (outside code that no registry serves).
package com.esri.arcgisruntime.mapping;

public class LoadSettings {
    public static LoadSettings createFromInternal(LoadSettings loadSettings) {
        return loadSettings;
    }

    public LoadSettings getInternal() {
        return this;
    }
}

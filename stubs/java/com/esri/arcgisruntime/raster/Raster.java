// Stand-in for the map SDK's Raster (outside code that no registry serves): it keeps its path.
package com.esri.arcgisruntime.raster;

public class Raster {
    private final String path;

    public Raster(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}

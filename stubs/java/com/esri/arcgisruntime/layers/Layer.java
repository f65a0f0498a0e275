// Stand-in for the map SDK's layers (outside code that no registry serves): layers keep their settings and fetch nothing on their own.
// Loading takes effect at once.
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.a.h.c_2;

public abstract class Layer {
    private final c_2 loadable = new c_2(null, null, null);
    private String name = "";
    private boolean visible = true;
    private double minScale;
    private double maxScale;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public double getMinScale() {
        return minScale;
    }

    public void setMinScale(double minScale) {
        this.minScale = minScale;
    }

    public double getMaxScale() {
        return maxScale;
    }

    public void setMaxScale(double maxScale) {
        this.maxScale = maxScale;
    }

    public void loadAsync() {
        loadable.loadAsync();
    }

    public com.esri.arcgisruntime.loadable.LoadStatus getLoadStatus() {
        return loadable.getLoadStatus();
    }
}

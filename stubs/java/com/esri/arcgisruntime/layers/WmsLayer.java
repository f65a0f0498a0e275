// Stand-in for the map SDK's layers (outside code that no registry serves): layers keep their settings and fetch nothing on their own.
package com.esri.arcgisruntime.layers;

import java.util.ArrayList;
import java.util.List;

public class WmsLayer extends Layer {
    private final String url;
    private final List<String> layerNames;

    public WmsLayer(String url, List<String> layerNames) {
        this.url = url;
        this.layerNames = new ArrayList<>(layerNames);
    }

    public String getUrl() {
        return url;
    }

    public List<String> getLayerNames() {
        return layerNames;
    }
}

// Stand-in for the map SDK's mapping types (outside code that no registry serves).
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.a.q.v;
import com.esri.arcgisruntime.layers.Layer;

import java.util.List;

public class LayerList extends v<Layer> {
    public LayerList(List<Layer> core) {
        super(core);
    }

    /** Initialises the wrappers of its layers: the stand-in's layers are wrappers already. */
    public void a() {
    }
}

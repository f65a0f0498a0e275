// Stand-in for the map SDK's layers (outside code that no registry serves): layers keep their settings and fetch nothing on their own.
// The renderer that would ask for tiles is a stand-in too, so a tile is only read when a caller asks.
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.arcgisservices.TileInfo;
import com.esri.arcgisruntime.data.TileKey;
import com.esri.arcgisruntime.geometry.Envelope;

public abstract class ImageTiledLayer extends Layer {
    /**
     * The tile info and extent are dropped; the SDK's layer keeps them.
     */
    protected ImageTiledLayer(TileInfo tileInfo, Envelope fullExtent) {
    }

    /** The encoded image of one tile. */
    protected abstract byte[] getTile(TileKey tileKey);
}

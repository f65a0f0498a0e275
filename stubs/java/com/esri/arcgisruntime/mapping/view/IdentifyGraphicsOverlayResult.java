// Stand-in for the map SDK's IdentifyGraphicsOverlayResult (outside code that no registry serves).
package com.esri.arcgisruntime.mapping.view;

import java.util.List;

public class IdentifyGraphicsOverlayResult {
    private final List<Graphic> graphics;

    /**
     * The overlay is dropped; the SDK's result returns it from getGraphicsOverlay.
     */
    public IdentifyGraphicsOverlayResult(GraphicsOverlay graphicsOverlay, List<Graphic> graphics) {
        this.graphics = graphics;
    }

    public List<Graphic> getGraphics() {
        return graphics;
    }
}

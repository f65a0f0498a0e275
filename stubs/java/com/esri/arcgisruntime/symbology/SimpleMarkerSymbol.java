// Stand-in for the map SDK's symbology (outside code that no registry serves): symbols keep their settings; nothing is drawn.
package com.esri.arcgisruntime.symbology;

public class SimpleMarkerSymbol extends Symbol {
    public enum Style { CIRCLE, CROSS, DIAMOND, SQUARE, TRIANGLE, X }

    /**
     * The style, colour and size are dropped; the SDK's symbol keeps them.
     */
    public SimpleMarkerSymbol(Style style, int color, float size) {
    }
}

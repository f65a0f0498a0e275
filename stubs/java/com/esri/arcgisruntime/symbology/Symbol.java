// Stand-in for the map SDK's symbology (outside code that no registry serves): symbols keep their settings; nothing is drawn.
package com.esri.arcgisruntime.symbology;

public abstract class Symbol {
}

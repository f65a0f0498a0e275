// Stand-in for the map SDK's FeatureTable (outside code that no registry serves).
package com.esri.arcgisruntime.data;

public abstract class FeatureTable {
    /** The stand-in core keeps API tables. */
    public FeatureTable getInternal() {
        return this;
    }
}

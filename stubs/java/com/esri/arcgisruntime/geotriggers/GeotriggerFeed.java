// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.geotriggers;

public abstract class GeotriggerFeed {
    /** The stand-in core keeps API feeds. */
    public GeotriggerFeed getInternal() {
        return this;
    }
}

// Stand-in for the map SDK's mapping types (outside code that no registry serves).
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.geometry.Geometry;

public class Viewpoint {
    /**
     * Geometry and scale are dropped; the SDK's Viewpoint returns them.
     */
    public Viewpoint(Geometry targetGeometry, double targetScale) {
    }

    public static Viewpoint createFromInternal(Viewpoint viewpoint) {
        return viewpoint;
    }

    public Viewpoint getInternal() {
        return this;
    }
}

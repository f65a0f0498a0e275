// Stand-in for the map SDK's mapping types (outside code that no registry serves).
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.geometry.Geometry;

public class Viewpoint {
    private final Geometry targetGeometry;
    private final double targetScale;

    public Viewpoint(Geometry targetGeometry, double targetScale) {
        this.targetGeometry = targetGeometry;
        this.targetScale = targetScale;
    }

    public static Viewpoint createFromInternal(Viewpoint viewpoint) {
        return viewpoint;
    }

    public Viewpoint getInternal() {
        return this;
    }

    public Geometry getTargetGeometry() {
        return targetGeometry;
    }

    public double getTargetScale() {
        return targetScale;
    }
}

// Stand-in for the map SDK's native core (outside code that no registry serves): it stores what it is given and hands it back.
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.mapping.view.Graphic;

import java.util.ArrayList;
import java.util.List;

public abstract class CoreFenceParameters {
    private final double bufferDistance;

    protected CoreFenceParameters(double bufferDistance) {
        this.bufferDistance = bufferDistance;
    }

    /** The parameters of one fence element: a graphic. */
    public static CoreFenceParameters a(Object geoElement, double bufferDistance) {
        List<Graphic> graphics = new ArrayList<>();
        graphics.add((Graphic) geoElement);
        return new CoreGraphicFenceParameters(graphics, bufferDistance);
    }

    public double b() {
        return bufferDistance;
    }
}

// Stand-in for the map SDK's native core (outside code that no registry serves): it stores what it is given and hands it back.
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.mapping.view.Graphic;

import java.util.ArrayList;
import java.util.List;

public class CoreGraphicFenceParameters extends CoreFenceParameters {
    private final List<Graphic> graphics;

    public CoreGraphicFenceParameters(List<Graphic> graphics) {
        this(graphics, 0);
    }

    public CoreGraphicFenceParameters(List<Graphic> graphics, double bufferDistance) {
        super(bufferDistance);
        this.graphics = graphics;
    }

    public CoreGraphicFenceParameters(double bufferDistance) {
        this(new ArrayList<>(), bufferDistance);
    }

    public List<Graphic> e() {
        return graphics;
    }
}

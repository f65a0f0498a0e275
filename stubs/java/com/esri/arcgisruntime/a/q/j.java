// Stand-in for the map SDK's internal helpers (outside code that no registry serves): they store what they are given and hand it back.
package com.esri.arcgisruntime.a.q;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.internal.jni.CoreGeoModel;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.mapping.GeoModel;
import com.esri.arcgisruntime.mapping.Item;

/** Converters from core objects to API objects; the stand-in core keeps API objects already. */
public final class j {
    private j() {
    }

    public static Geometry a(Geometry geometry) {
        return geometry;
    }

    public static Layer a(Layer layer) {
        return layer;
    }

    public static Item a(Item item) {
        return item;
    }

    public static GeoModel a(CoreGeoModel core) {
        return core == null ? null : core.owner;
    }
}

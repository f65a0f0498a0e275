// Stand-in for the map SDK's internal helpers (outside code that no registry serves): they store what they are given and hand it back.
package com.esri.arcgisruntime.a.q;

import com.esri.arcgisruntime.data.FeatureTable;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geotriggers.FeatureFenceParameters;
import com.esri.arcgisruntime.geotriggers.FenceGeotrigger;
import com.esri.arcgisruntime.geotriggers.FenceGeotriggerNotificationInfo;
import com.esri.arcgisruntime.geotriggers.FenceNotificationType;
import com.esri.arcgisruntime.geotriggers.FenceParameters;
import com.esri.arcgisruntime.geotriggers.FenceRuleType;
import com.esri.arcgisruntime.geotriggers.Geotrigger;
import com.esri.arcgisruntime.geotriggers.GeotriggerFeed;
import com.esri.arcgisruntime.geotriggers.GeotriggerMonitorStatus;
import com.esri.arcgisruntime.geotriggers.GeotriggerNotificationInfo;
import com.esri.arcgisruntime.geotriggers.GraphicFenceParameters;
import com.esri.arcgisruntime.internal.jni.CoreFeatureFenceParameters;
import com.esri.arcgisruntime.internal.jni.CoreFenceGeotrigger;
import com.esri.arcgisruntime.internal.jni.CoreFenceGeotriggerNotificationInfo;
import com.esri.arcgisruntime.internal.jni.CoreFenceParameters;
import com.esri.arcgisruntime.internal.jni.CoreGeotrigger;
import com.esri.arcgisruntime.internal.jni.CoreGeotriggerNotificationInfo;
import com.esri.arcgisruntime.internal.jni.CoreGraphicFenceParameters;
import com.esri.arcgisruntime.internal.jni.x2;
import com.esri.arcgisruntime.location.LocationDataSource;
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

    public static FeatureTable a(FeatureTable table) {
        return table;
    }

    public static GeotriggerFeed a(GeotriggerFeed feed) {
        return feed;
    }

    public static FenceRuleType a(FenceRuleType ruleType) {
        return ruleType;
    }

    public static FenceNotificationType a(FenceNotificationType type) {
        return type;
    }

    public static LocationDataSource.Location a(LocationDataSource.Location location) {
        return location;
    }

    public static GeotriggerMonitorStatus a(x2 status) {
        return status == null ? null : GeotriggerMonitorStatus.valueOf(status.name());
    }

    public static FenceParameters a(CoreFenceParameters core) {
        if (core instanceof CoreGraphicFenceParameters) {
            return GraphicFenceParameters.createFromInternal((CoreGraphicFenceParameters) core);
        }
        return core instanceof CoreFeatureFenceParameters ? FeatureFenceParameters.createFromInternal((CoreFeatureFenceParameters) core) : null;
    }

    public static Geotrigger a(CoreGeotrigger core) {
        return core instanceof CoreFenceGeotrigger ? FenceGeotrigger.createFromInternal((CoreFenceGeotrigger) core) : Geotrigger.createFromInternal(core);
    }

    public static GeotriggerNotificationInfo a(CoreGeotriggerNotificationInfo core) {
        return core instanceof CoreFenceGeotriggerNotificationInfo
                ? FenceGeotriggerNotificationInfo.createFromInternal((CoreFenceGeotriggerNotificationInfo) core)
                : GeotriggerNotificationInfo.createFromInternal(core);
    }
}

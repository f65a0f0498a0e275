// Stand-in for the map SDK's native core (outside code that no registry serves): it stores what it is given and hands it back.
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geotriggers.FenceNotificationType;
import com.esri.arcgisruntime.location.LocationDataSource;

import java.util.Map;

public class CoreFenceGeotriggerNotificationInfo extends CoreGeotriggerNotificationInfo {
    private final Object fenceGeoElement;
    private final Geometry fenceGeometry;
    private final FenceNotificationType notificationType;

    public CoreFenceGeotriggerNotificationInfo(LocationDataSource.Location feedLocation, CoreGeotriggerMonitor monitor,
                                               String message, Map<String, Object> messageProperties, Object fenceGeoElement,
                                               Geometry fenceGeometry, FenceNotificationType notificationType) {
        super(feedLocation, monitor, message, messageProperties);
        this.fenceGeoElement = fenceGeoElement;
        this.fenceGeometry = fenceGeometry;
        this.notificationType = notificationType;
    }

    public Object i() {
        return fenceGeoElement;
    }

    public Geometry j() {
        return fenceGeometry;
    }

    public FenceNotificationType k() {
        return notificationType;
    }
}

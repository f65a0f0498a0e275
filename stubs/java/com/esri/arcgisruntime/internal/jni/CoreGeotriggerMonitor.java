// Stand-in for the map SDK's native geotrigger monitor (outside code that no registry serves). It
// does the monitor's work with JTS: each position from the feed's location data source is tested
// against each fence graphic's geometry, buffered by the fence's distance (metres; degrees of
// 111319.49 m on geographic fences), and a change inside/outside that the rule type asks for is
// notified. The message is the message expression's text: Arcade is not evaluated. A feed that gives
// no positions is a warning at start; stopping clears it.
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.geotriggers.FenceNotificationType;
import com.esri.arcgisruntime.geotriggers.FenceRuleType;
import com.esri.arcgisruntime.geotriggers.LocationGeotriggerFeed;
import com.esri.arcgisruntime.location.LocationDataSource;
import com.esri.arcgisruntime.mapping.view.Graphic;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CoreGeotriggerMonitor {
    private final CoreGeotrigger geotrigger;
    private final Set<Graphic> inside = new HashSet<>();
    private q6 notificationListener;
    private y2 statusListener;
    private hc warningListener;
    private x2 status = x2.STOPPED;
    private CoreError warning;
    private LocationDataSource subscribed;

    public CoreGeotriggerMonitor(CoreGeotrigger geotrigger) {
        this.geotrigger = geotrigger;
    }

    public void a(q6 listener) {
        notificationListener = listener;
    }

    public void a(y2 listener) {
        statusListener = listener;
    }

    public void a(hc listener) {
        warningListener = listener;
    }

    public CoreGeotrigger g() {
        return geotrigger;
    }

    public x2 i() {
        return status;
    }

    public CoreError j() {
        return warning;
    }

    /** Starts at once; a feed that is not a location feed is a warning and fails the start. */
    public CoreElement k() {
        if (!(geotrigger.b() instanceof LocationGeotriggerFeed)) {
            warning = new CoreError("The feed gives no positions");
            warningListener.a(warning);
            setStatus(x2.FAILED_TO_START);
            return null;
        }
        LocationDataSource source = ((LocationGeotriggerFeed) geotrigger.b()).getLocationDataSource();
        if (subscribed != source) {
            subscribed = source;
            source.addLocationChangedListener(this::onLocation);
        }
        setStatus(x2.STARTED);
        return null;
    }

    public void l() {
        if (warning != null) {
            warning = null;
            warningListener.a(null);
        }
        inside.clear();
        setStatus(x2.STOPPED);
    }

    private void setStatus(x2 newStatus) {
        status = newStatus;
        statusListener.a(newStatus);
    }

    private void onLocation(LocationDataSource.Location location) {
        if (status != x2.STARTED || location.getPosition() == null || !(geotrigger instanceof CoreFenceGeotrigger)) {
            return;
        }
        CoreFenceGeotrigger fence = (CoreFenceGeotrigger) geotrigger;
        // Only graphic fences are tested here, so feature fence parameters never produce a
        // notification, whereas the SDK also monitors fences drawn from a feature table.
        if (!(fence.f() instanceof CoreGraphicFenceParameters)) {
            return;
        }
        double buffer = fence.f().b();
        for (Graphic graphic : ((CoreGraphicFenceParameters) fence.f()).e()) {
            Geometry geometry = graphic.getGeometry();
            SpatialReference reference = geometry.getSpatialReference();
            double reach = reference != null && reference.getWkid() == 4326 ? buffer / 111319.49079327357 : buffer;
            Geometry position = reference == null || location.getPosition().getSpatialReference() == null
                    ? location.getPosition() : GeometryEngine.project(location.getPosition(), reference);
            boolean nowInside = GeometryEngine.distanceBetween(geometry, position) <= reach;
            boolean wasInside = inside.contains(graphic);
            if (nowInside == wasInside) {
                continue;
            }
            if (nowInside) {
                inside.add(graphic);
            } else {
                inside.remove(graphic);
            }
            FenceNotificationType type = nowInside ? FenceNotificationType.ENTERED : FenceNotificationType.EXITED;
            FenceRuleType rule = fence.g();
            if (rule == FenceRuleType.ENTER_OR_EXIT || (rule == FenceRuleType.ENTER) == nowInside) {
                Map<String, Object> properties = new HashMap<>(graphic.getAttributes());
                String message = fence.d() == null ? "" : fence.d().getExpression();
                notificationListener.a(new CoreFenceGeotriggerNotificationInfo(location, this, message, properties,
                        graphic, geometry, type));
            }
        }
    }
}

package com.esri.arcgisruntime.geotriggers;

import com.esri.arcgisruntime.a.q.i;
import com.esri.arcgisruntime.a.q.j;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.internal.jni.CoreFenceGeotriggerNotificationInfo;
import com.esri.arcgisruntime.mapping.GeoElement;

/**
 * Represents the notification information sent when a FenceGeotrigger is triggered.
 */
public class FenceGeotriggerNotificationInfo extends GeotriggerNotificationInfo {

  /**
   * Single core object behind every getter; the geo-element and geometry wrappers are built from
   * it lazily.
   */
  private final CoreFenceGeotriggerNotificationInfo mCoreFenceGeotriggerNotificationInfo;
  private GeoElement mFenceGeoElement;
  private Geometry mFenceGeometry;

  private FenceGeotriggerNotificationInfo(CoreFenceGeotriggerNotificationInfo coreFenceGeotriggerNotificationInfo) {
    super(coreFenceGeotriggerNotificationInfo);
    mCoreFenceGeotriggerNotificationInfo = coreFenceGeotriggerNotificationInfo;
  }

  public static FenceGeotriggerNotificationInfo createFromInternal(CoreFenceGeotriggerNotificationInfo coreFenceGeotriggerNotificationInfo) {
    if (null == coreFenceGeotriggerNotificationInfo)
      return null;

    return new FenceGeotriggerNotificationInfo(coreFenceGeotriggerNotificationInfo);
  }

  /**
   * Gets the fence {@link GeoElement}
   * @return the fence {@link GeoElement}
   */
  public GeoElement getFenceGeoElement() {
    if (mFenceGeoElement == null) {
      // The cast assumes the converter returns a GeoElement for the fence element; any other type
      // throws ClassCastException.
      mFenceGeoElement = (GeoElement)i.a(mCoreFenceGeotriggerNotificationInfo.i());
    }
    return mFenceGeoElement;
  }

  /**
   * Gets the fence {@link GeoElement} {@link Geometry}
   * @return the fence {@link GeoElement} {@link Geometry}
   */
  public Geometry getFenceGeometry() {
    // Built once and cached; this class has no setter, so the cache never goes stale through this
    // API.
    if (mFenceGeometry == null)
      mFenceGeometry = j.a(mCoreFenceGeotriggerNotificationInfo.j());
    return mFenceGeometry;
  }

  /**
   * Gets the fence notification type
   * @return the fence notification type
   */
  public FenceNotificationType getFenceNotificationType() {
    // Not cached; each call converts the core enum again.
    return j.a(mCoreFenceGeotriggerNotificationInfo.k());
  }

  @Override
  public CoreFenceGeotriggerNotificationInfo getInternal() {
    return mCoreFenceGeotriggerNotificationInfo;
  }
}

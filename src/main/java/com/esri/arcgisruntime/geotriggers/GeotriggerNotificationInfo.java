package com.esri.arcgisruntime.geotriggers;

import com.esri.arcgisruntime.a.q.j;
import com.esri.arcgisruntime.a.q.m;
import com.esri.arcgisruntime.internal.jni.CoreGeotriggerNotificationInfo;
import com.esri.arcgisruntime.location.LocationDataSource;

import java.util.Collections;
import java.util.Map;

/**
 * Information about an instance of a geo-trigger being triggered.
 */
public class GeotriggerNotificationInfo {

  private LocationDataSource.Location mFeedLocation;
  private GeotriggerMonitor mGeotriggerMonitor;
  private Map<String, Object> mMessageProperties;

  /**
   * Final core object; subclasses keep their own typed alias of it.
   */
  private final CoreGeotriggerNotificationInfo mCoreGeotriggerNotificationInfo;

  protected GeotriggerNotificationInfo(CoreGeotriggerNotificationInfo coreGeotriggerNotificationInfo) {
    mCoreGeotriggerNotificationInfo = coreGeotriggerNotificationInfo;
  }

  public static GeotriggerNotificationInfo createFromInternal(
      CoreGeotriggerNotificationInfo coreGeotriggerNotificationInfo) {
    if (coreGeotriggerNotificationInfo == null) {
      return null;
    }
    return new GeotriggerNotificationInfo(coreGeotriggerNotificationInfo);
  }

  /**
   * Gets the location from the feed that triggered the notification.
   * @return The location from the feed that triggered the notification.
   */
  public LocationDataSource.Location getFeedLocation() {
    if (mFeedLocation == null) {
      mFeedLocation = j.a(mCoreGeotriggerNotificationInfo.c());
    }
    return mFeedLocation;
  }

  /**
   * Gets the geo-trigger monitor that produced this notification.
   * @return The triggering geo-trigger monitor
   */
  public GeotriggerMonitor getGeotriggerMonitor() {
    if (mGeotriggerMonitor == null) {
      // Goes through the monitor cache, so this returns the same wrapper that listeners were added
      // to.
      mGeotriggerMonitor = GeotriggerMonitor.createFromInternal(mCoreGeotriggerNotificationInfo.d());
    }
    return mGeotriggerMonitor;
  }

  public CoreGeotriggerNotificationInfo getInternal() {
    return mCoreGeotriggerNotificationInfo;
  }

  /**
   * Gets the message of the notification.
   * @return The message of the notification
   */
  public String getMessage() {
    return mCoreGeotriggerNotificationInfo.f();
  }

  /**
   * Gets the read-only message properties of the notification.
   * @return The read-only message properties of the notification
   */
  public Map<String, Object> getMessageProperties() {
    if (mMessageProperties == null) {
      // Wrapped in unmodifiableMap, so callers cannot change the properties through it.
      mMessageProperties = Collections.unmodifiableMap(new m<>(mCoreGeotriggerNotificationInfo.g()));
    }
    return mMessageProperties;
  }
}

package com.esri.arcgisruntime.geotriggers;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.a.d.b;
import com.esri.arcgisruntime.a.d.j;
import com.esri.arcgisruntime.a.i.f.k;
import com.esri.arcgisruntime.a.q.f;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreError;
import com.esri.arcgisruntime.internal.jni.CoreGeotriggerMonitor;
import com.esri.arcgisruntime.internal.jni.CoreGeotriggerNotificationInfo;
import com.esri.arcgisruntime.internal.jni.hc;
import com.esri.arcgisruntime.internal.jni.q6;
import com.esri.arcgisruntime.internal.jni.x2;
import com.esri.arcgisruntime.internal.jni.y2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Monitors a {@link Geotrigger} and reports notifications, status changes and warning changes to registered
 * listeners.
 */
public class GeotriggerMonitor {


  private ArcGISRuntimeException mWarning;
  private Geotrigger mGeotrigger;
  /**
   * Copy-on-write lists let callbacks iterate while listeners are added or removed, with no
   * locking and no ConcurrentModificationException.
   */
  private final List<k<GeotriggerMonitorNotificationEventListener, GeotriggerMonitorNotificationEvent>> mGeotriggerMonitorNotificationListenerRunners = new CopyOnWriteArrayList<>();
  private final List<k<GeotriggerMonitorStatusChangedEventListener, GeotriggerMonitorStatusChangedEvent>> mGeotriggerMonitorStatusChangedListenerRunners = new CopyOnWriteArrayList<>();
  private final List<k<GeotriggerMonitorWarningChangedEventListener, GeotriggerMonitorWarningChangedEvent>> mGeotriggerMonitorWarningChangedListenerRunners = new CopyOnWriteArrayList<>();


  /**
   * Held in fields so the same listener instances stay registered with the core monitor for this
   * wrapper's whole lifetime.
   */
  private final q6 mCoreNotificationCallbackListener = this::onNotificationInfo;
  private final y2 mCoreMonitorStatusChangedCallbackListener = this::onStatusChanged;
  private final hc mCoreWarningChangedCallbackListener = this::onWarningChanged;

  /**
   * Wrappers made by the cache pass false, since the cache records them itself; only the public
   * constructor registers explicitly.
   */
  private static final j.a_2<CoreGeotriggerMonitor, GeotriggerMonitor> WRAPPER_CALLBACK = coreGeotriggerMonitor -> new GeotriggerMonitor(coreGeotriggerMonitor, false);
  /**
   * Keeps one wrapper per core monitor, so createFromInternal on the same core returns the same
   * object and its listeners.
   */
  private static final j<CoreGeotriggerMonitor, GeotriggerMonitor> WRAPPER_CACHE = new j<>(WRAPPER_CALLBACK);

  private final CoreGeotriggerMonitor mCoreGeotriggerMonitor;

  private GeotriggerMonitor(CoreGeotriggerMonitor coreGeotriggerMonitor, boolean putInCache) {
    mCoreGeotriggerMonitor = coreGeotriggerMonitor;
    // Callbacks are wired before the cache entry is made, so every core event has a handler once
    // the wrapper can be looked up.
    mCoreGeotriggerMonitor.a(mCoreNotificationCallbackListener);
    mCoreGeotriggerMonitor.a(mCoreMonitorStatusChangedCallbackListener);
    mCoreGeotriggerMonitor.a(mCoreWarningChangedCallbackListener);

    if (putInCache) {
      WRAPPER_CACHE.a(this, coreGeotriggerMonitor);
    }
  }

  public static GeotriggerMonitor createFromInternal(CoreGeotriggerMonitor coreGeotriggerMonitor) {
    if (null == coreGeotriggerMonitor) {
      return null;
    }

    // A cache miss creates the wrapper through WRAPPER_CALLBACK.
    return WRAPPER_CACHE.a(coreGeotriggerMonitor);

  }

  /**
   * Adds a listener for notification events of the geo-trigger monitor.
   * @param listener The listener to add.
   */
  public void addGeotriggerMonitorNotificationEventListener(
      GeotriggerMonitorNotificationEventListener listener) {
    f.b(listener, "listener");
    mGeotriggerMonitorNotificationListenerRunners.add(new k<GeotriggerMonitorNotificationEventListener, GeotriggerMonitorNotificationEvent>(listener) {
      @Override
      protected void a(GeotriggerMonitorNotificationEvent event) {
        listener.onGeotriggerMonitorNotification(event);
      }
    });
  }

  /**
   * Adds a listener for status changes of the geo-trigger monitor.
   * @param listener The listener to add.
   */
  public void addGeotriggerMonitorStatusChangedEventListener(
      GeotriggerMonitorStatusChangedEventListener listener) {
    f.b(listener, "listener");
    mGeotriggerMonitorStatusChangedListenerRunners.add(new k<GeotriggerMonitorStatusChangedEventListener, GeotriggerMonitorStatusChangedEvent>(listener) {
      @Override
      protected void a(GeotriggerMonitorStatusChangedEvent event) {
        listener.onGeotriggerMonitorStatusChanged(event);
      }
    });
  }

  /**
   * Adds a listener for warning changes of the geo-trigger monitor.
   * @param listener The listener to add.
   */
  public void addGeotriggerMonitorWarningChangedEventListener(
      GeotriggerMonitorWarningChangedEventListener listener) {
    f.b(listener, "listener");
    mGeotriggerMonitorWarningChangedListenerRunners.add(new k<GeotriggerMonitorWarningChangedEventListener, GeotriggerMonitorWarningChangedEvent>(listener) {
      @Override
      protected void a(GeotriggerMonitorWarningChangedEvent event) {
        listener.onGeotriggerMonitoringWarningChanged(event);
      }
    });
  }

  /**
   * Gets the geo-trigger to which the geo-trigger monitor is applied.
   * @return The geo-trigger
   */
  public Geotrigger getGeotrigger() {
    if (mGeotrigger == null) {
      mGeotrigger = com.esri.arcgisruntime.a.q.j.a(mCoreGeotriggerMonitor.g());
    }

    return mGeotrigger;
  }


  public CoreGeotriggerMonitor getInternal() {
    return mCoreGeotriggerMonitor;
  }

  /**
   * Gets the status.
   * @return The status
   */
  public GeotriggerMonitorStatus getStatus() {
    return com.esri.arcgisruntime.a.q.j.a(mCoreGeotriggerMonitor.i());
  }

  /**
   * Gets the warning.
   * @return The warning pertaining to the geo-trigger monitor
   */
  public ArcGISRuntimeException getWarning() {
    // A non-null warning is cached until the core reports that the warning changed.
    if (mWarning == null)
      mWarning = ArcGISRuntimeException.createFromInternal(mCoreGeotriggerMonitor.j());
    return mWarning;
  }

  /**
   * Removes an event listener from the geo-trigger monitor.
   * @param listener The listener to remove.
   * @return true if the listener was successfully removed.
   */
  public boolean removeGeotriggerMonitorNotificationEventListener(
      GeotriggerMonitorNotificationEventListener listener) {
    // Matches on the listener wrapped inside each runner, not on the runner itself; returns false
    // if none matched.
    return k.a(mGeotriggerMonitorNotificationListenerRunners, listener);
  }

  /**
   * Removes an event listener from the geo-trigger monitor.
   * @param listener The listener to remove.
   * @return true if the listener was successfully removed.
   */
  public boolean removeGeotriggerMonitorStatusChangedEventListener(
      GeotriggerMonitorStatusChangedEventListener listener) {
    return k.a(mGeotriggerMonitorStatusChangedListenerRunners, listener);
  }

  /**
   * Removes an event listener from the geo-trigger monitor.
   * @param listener The listener to remove.
   * @return true if the listener was successfully removed.
   */
  public boolean removeGeotriggerMonitorWarningChangedEventListener(
      GeotriggerMonitorWarningChangedEventListener listener) {
    return k.a(mGeotriggerMonitorWarningChangedListenerRunners, listener);
  }

  /**
   * Starts the geo-trigger monitor asynchronously.
   * @return A {@link ListenableFuture} object
   */
  public ListenableFuture<Void> startAsync() {

    // Completes with no value; it only signals when the core start task finishes or fails.
    return new b<Void>(mCoreGeotriggerMonitor.k()) {
      @Override
      protected Void a(CoreElement coreElement) {
        return null;
      }
    };
  }

  /**
   * Stops the geo-trigger monitor.
   */
  public void stop(){
    mCoreGeotriggerMonitor.l();
  }

  /**
   * Constructs a new geo-trigger monitor for a given geo-trigger
   * @param geotrigger The geo-trigger to construct a monitor for
   */
  public GeotriggerMonitor(Geotrigger geotrigger) {
    // Passes true so this wrapper is cached and later lookups of the same core monitor return it.
    this(toCoreMonitor(geotrigger), true);
    mGeotrigger = geotrigger;
  }

  private static CoreGeotriggerMonitor toCoreMonitor(Geotrigger geotrigger) {
    f.b(geotrigger, "geotrigger");

    return new CoreGeotriggerMonitor(geotrigger.getInternal());
  }

  private void onNotificationInfo(CoreGeotriggerNotificationInfo coreNotificationInfo) {
    // With no listeners, the core info is released here through a() and no wrapper is built;
    // otherwise the converted info takes it over.
    if (mGeotriggerMonitorNotificationListenerRunners.isEmpty()){
      coreNotificationInfo.a();
      return;
    }

    // One event is built and shared by all listeners, so they all see the same info object.
    final GeotriggerNotificationInfo converted = com.esri.arcgisruntime.a.q.j.a(coreNotificationInfo);
    final GeotriggerMonitorNotificationEvent event = new GeotriggerMonitorNotificationEvent(this, converted);
    for (k<GeotriggerMonitorNotificationEventListener, GeotriggerMonitorNotificationEvent> listener : mGeotriggerMonitorNotificationListenerRunners) {
      listener.b(event);
    }
  }

  private void onStatusChanged(x2 coreStatus) {
    // Skips the conversion when no listener could receive it.
    if (mGeotriggerMonitorStatusChangedListenerRunners.isEmpty()){
      return;
    }

    final GeotriggerMonitorStatus status = com.esri.arcgisruntime.a.q.j.a(coreStatus);
    final GeotriggerMonitorStatusChangedEvent event = new GeotriggerMonitorStatusChangedEvent(this, status);
    for (k<GeotriggerMonitorStatusChangedEventListener, GeotriggerMonitorStatusChangedEvent> listener : mGeotriggerMonitorStatusChangedListenerRunners) {
      listener.b(event);
    }
  }

  private void onWarningChanged(CoreError coreError) {
    mWarning = null;
    if (mGeotriggerMonitorWarningChangedListenerRunners.isEmpty()){
      return;
    }

    // The event may carry a null exception, since the warning can be cleared.
    final ArcGISRuntimeException ex = ArcGISRuntimeException.createFromInternal(coreError);
    GeotriggerMonitorWarningChangedEvent event = new GeotriggerMonitorWarningChangedEvent(this, ex);
    for (k<GeotriggerMonitorWarningChangedEventListener, GeotriggerMonitorWarningChangedEvent> listener : mGeotriggerMonitorWarningChangedListenerRunners) {
      listener.b(event);
    }
  }
}

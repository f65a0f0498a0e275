/*
 * Wraps a core time-aware object behind the public TimeAware interface and caches the full time
 * extent, interval and offset it reads from the core. The constructor registers a core callback.
 * When the core reports a change, the callback drops the cached full extent and hands one event to
 * each registered notifier, which relays it to its listener, on the main thread where possible.
 * Listeners sit in a copy-on-write list, so dispatch can overlap with adding or removing
 * listeners.
 */
package com.esri.arcgisruntime.timeevents;

import com.esri.arcgisruntime.impl.util.Preconditions;
import com.esri.arcgisruntime.arcgisservices.FullTimeExtentChangedEvent;
import com.esri.arcgisruntime.arcgisservices.FullTimeExtentChangedListener;
import com.esri.arcgisruntime.arcgisservices.TimeAware;
import com.esri.arcgisruntime.internal.jni.CoreTimeExtentChangedCallbackListener;
import com.esri.arcgisruntime.internal.jni.CoreTimeAware;
import com.esri.arcgisruntime.mapping.TimeExtent;
import com.esri.arcgisruntime.mapping.TimeValue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * TimeAware implementation that delegates to a core time-aware object and notifies
 * listeners when the full time extent changes.
 */
public final class TimeAwareImpl implements TimeAware {

  private final TimeAware mTimeAware;
  private final CoreTimeAware mCoreTimeAware;

  /**
   * Copy-on-write, so the loop in the callback runs over a snapshot that listeners added or
   * removed during dispatch do not change.
   */
  private final List<FullTimeExtentNotifier> mFullTimeExtentChangedRunners = new CopyOnWriteArrayList<>();
  private TimeExtent mFullTimeExtent;
  private TimeValue mTimeInterval;
  private TimeValue mTimeOffset;

  public TimeAwareImpl(TimeAware timeAware, CoreTimeAware coreTimeAware) {
    Preconditions.checkNotNull(timeAware, "timeAware");
    Preconditions.checkNotNull(coreTimeAware, "coreTimeAware");
    mCoreTimeAware = coreTimeAware;
    mTimeAware = timeAware;

    // The callback field is set by its initializer before this constructor body runs, so it is
    // non-null here.
    mCoreTimeAware.setTimeExtentChangedCallbackListener(mCoreTimeExtentChangedCallBackListener);
  }

  @Override
  public void addFullTimeExtentChangedListener(FullTimeExtentChangedListener listener) {
    Preconditions.checkNotNull(listener, "listener");

    // Creating the notifier here captures the caller's thread, so registering from the main thread
    // gives main-thread delivery.
    mFullTimeExtentChangedRunners.add(new MainThreadNotifier(listener));
  }

  @Override
  public TimeExtent getFullTimeExtent() {
    // Cached after the first read, until the core reports that the full extent changed.
    if (mFullTimeExtent == null) {
      mFullTimeExtent = TimeExtent.createFromInternal(mCoreTimeAware.getFullTimeExtent());
    }
    return mFullTimeExtent;
  }

  @Override
  public TimeValue getTimeInterval() {
    if (mTimeInterval == null) {
      mTimeInterval =  TimeValue.createFromInternal(mCoreTimeAware.getTimeInterval());
    }
    return mTimeInterval;
  }

  @Override
  public TimeValue getTimeOffset() {
    if (mTimeOffset == null) {
      mTimeOffset =  TimeValue.createFromInternal(mCoreTimeAware.getTimeOffset());
    }
    return mTimeOffset;
  }

  @Override
  public boolean isTimeFilteringEnabled() {
    return mCoreTimeAware.isTimeFilteringEnabled();
  }

  @Override
  public boolean isTimeFilteringSupported() {
    return mCoreTimeAware.isTimeFilteringSupported();
  }

  @Override
  public boolean removeFullTimeExtentChangedListener(FullTimeExtentChangedListener listener) {

    boolean isRemoved = false;

    if(listener == null){
      return false;
    }

    for(FullTimeExtentNotifier fullTimeExtentNotifier : mFullTimeExtentChangedRunners){

      // Matching is by identity, and only the first notifier is removed, so a listener added twice
      // needs two removals.
      if(fullTimeExtentNotifier.getListener() == listener){

        isRemoved = mFullTimeExtentChangedRunners.remove(fullTimeExtentNotifier);
        break;
      }
    }
    return isRemoved;
  }

  @Override
  public void setIsTimeFilteringEnabled(boolean isTimeFilteringEnabled) {
    mCoreTimeAware.setIsTimeFilteringEnabled(isTimeFilteringEnabled);
  }

  @Override
  public void setTimeOffset(TimeValue timeOffset) {
    // A null offset is passed to the core as null, and the cache then holds null, so the next
    // getTimeOffset reads the value from the core again.
    mCoreTimeAware.setTimeOffset(timeOffset != null ? timeOffset.getInternal() : null);
    mTimeOffset = timeOffset;
  }


  private final CoreTimeExtentChangedCallbackListener mCoreTimeExtentChangedCallBackListener = new CoreTimeExtentChangedCallbackListener() {
    @Override
    public void timeExtentChanged() {
      // Cleared so the next getFullTimeExtent reads the new extent from the core; the interval and
      // offset caches are left as they are.
      mFullTimeExtent = null;

      if (!mFullTimeExtentChangedRunners.isEmpty()) {

        // One event, with the outer TimeAware as its source, is shared by every notifier.
        FullTimeExtentChangedEvent event = new FullTimeExtentChangedEvent(mTimeAware);

        for (FullTimeExtentNotifier fullTimeExtentNotifier : mFullTimeExtentChangedRunners) {
          fullTimeExtentNotifier.dispatchEvent(event);
        }
      }
    }
  };
}

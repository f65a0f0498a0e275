/*
 * Delivers full time extent events to one listener, on the Android main thread when the notifier
 * was created there, posting through a Handler if an event arrives on another thread.
 */
package com.esri.arcgisruntime.timeevents;

import android.os.Handler;

import com.esri.arcgisruntime.impl.threading.ThreadUtils;
import com.esri.arcgisruntime.arcgisservices.FullTimeExtentChangedEvent;
import com.esri.arcgisruntime.arcgisservices.FullTimeExtentChangedListener;

final class MainThreadNotifier extends FullTimeExtentNotifier {

  private Handler mHandler;

  MainThreadNotifier(
    FullTimeExtentChangedListener fullTimeExtentChangedListener) {

    super(fullTimeExtentChangedListener);

    // A Handler built with no arguments binds to the current thread's looper, here the main one;
    // if the notifier is created elsewhere, mHandler stays null and every event is delivered
    // synchronously on the calling thread.
    if (ThreadUtils.isMainThread()) {
      mHandler = new Handler();
    }
  }

  @Override
  void dispatchEvent(final FullTimeExtentChangedEvent event) {

    // Called from another thread: post back to the thread that registered the listener
    if ((mHandler == null) || (ThreadUtils.isMainThread())) {

      listener.fullTimeExtentChanged(event);
    } else {
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          listener.fullTimeExtentChanged(event);
        }
      });
    }
  }
}

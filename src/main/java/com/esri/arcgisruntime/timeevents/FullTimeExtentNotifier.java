/*
 * Pairs one full-time-extent listener with a delivery strategy; subclasses decide in dispatchEvent
 * how, and on which thread, the held listener receives each event.
 */
package com.esri.arcgisruntime.timeevents;

import com.esri.arcgisruntime.arcgisservices.FullTimeExtentChangedEvent;
import com.esri.arcgisruntime.arcgisservices.FullTimeExtentChangedListener;

public abstract class FullTimeExtentNotifier {

  protected final FullTimeExtentChangedListener listener;

  FullTimeExtentNotifier(FullTimeExtentChangedListener fullTimeExtentChangedListener){
    listener = fullTimeExtentChangedListener;
  }

  public FullTimeExtentChangedListener getListener(){
    return listener;
  }

  abstract void dispatchEvent(FullTimeExtentChangedEvent event);

}

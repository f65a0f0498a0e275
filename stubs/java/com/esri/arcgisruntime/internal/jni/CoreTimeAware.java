// Stand-in for the map SDK's native core (outside code that no registry serves): it stores what it is given and hands it back.
// Setting the full time extent tells the listener, as the native core does when its extent changes.
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.mapping.TimeExtent;
import com.esri.arcgisruntime.mapping.TimeValue;

public class CoreTimeAware {
    private CoreTimeExtentChangedCallbackListener listener;
    private TimeExtent fullTimeExtent;
    private TimeValue timeInterval;
    private TimeValue timeOffset;
    private boolean timeFilteringEnabled;
    private boolean timeFilteringSupported;

    public CoreTimeAware(TimeExtent fullTimeExtent, TimeValue timeInterval, boolean timeFilteringSupported) {
        this.fullTimeExtent = fullTimeExtent;
        this.timeInterval = timeInterval;
        this.timeFilteringSupported = timeFilteringSupported;
    }

    public void setTimeExtentChangedCallbackListener(CoreTimeExtentChangedCallbackListener listener) {
        this.listener = listener;
    }

    public TimeExtent getFullTimeExtent() {
        return fullTimeExtent;
    }

    public void setFullTimeExtent(TimeExtent fullTimeExtent) {
        this.fullTimeExtent = fullTimeExtent;
        if (listener != null) {
            listener.timeExtentChanged();
        }
    }

    public TimeValue getTimeInterval() {
        return timeInterval;
    }

    public TimeValue getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(TimeValue timeOffset) {
        this.timeOffset = timeOffset;
    }

    public boolean isTimeFilteringEnabled() {
        return timeFilteringEnabled;
    }

    public void setIsTimeFilteringEnabled(boolean enabled) {
        this.timeFilteringEnabled = enabled;
    }

    public boolean isTimeFilteringSupported() {
        return timeFilteringSupported;
    }
}

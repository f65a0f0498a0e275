// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.arcgisservices;

import com.esri.arcgisruntime.mapping.TimeExtent;
import com.esri.arcgisruntime.mapping.TimeValue;

public interface TimeAware {
    void addFullTimeExtentChangedListener(FullTimeExtentChangedListener listener);

    boolean removeFullTimeExtentChangedListener(FullTimeExtentChangedListener listener);

    TimeExtent getFullTimeExtent();

    TimeValue getTimeInterval();

    TimeValue getTimeOffset();

    void setTimeOffset(TimeValue timeOffset);

    boolean isTimeFilteringEnabled();

    void setIsTimeFilteringEnabled(boolean enabled);

    boolean isTimeFilteringSupported();
}

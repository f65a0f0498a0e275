// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.mapping;

import java.util.Calendar;

public class TimeExtent {
    private final Calendar startTime;
    private final Calendar endTime;

    public TimeExtent(Calendar startTime, Calendar endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public static TimeExtent createFromInternal(TimeExtent extent) {
        return extent;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public Calendar getEndTime() {
        return endTime;
    }
}

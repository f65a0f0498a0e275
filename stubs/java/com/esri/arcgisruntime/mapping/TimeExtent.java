// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.mapping;

import java.util.Calendar;

public class TimeExtent {
    /**
     * Both times are dropped; the SDK's TimeExtent returns them.
     */
    public TimeExtent(Calendar startTime, Calendar endTime) {
    }

    public static TimeExtent createFromInternal(TimeExtent extent) {
        return extent;
    }
}

// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.mapping;

import java.util.concurrent.TimeUnit;

public class TimeValue {
    private final double duration;
    private final TimeUnit unit;

    public TimeValue(double duration, TimeUnit unit) {
        this.duration = duration;
        this.unit = unit;
    }

    public static TimeValue createFromInternal(TimeValue value) {
        return value;
    }

    public TimeValue getInternal() {
        return this;
    }

    public double getDuration() {
        return duration;
    }

    public TimeUnit getUnit() {
        return unit;
    }
}

package com.melvelia.sdk.core;

/**
 * The monitor that a call waits on, and the slot where the worker stores that call's result.
 */
public class RtcmLock {
    /** ret while a call waits for the worker's answer. */
    public static final int PENDING = Integer.MIN_VALUE;

    public final String name;
    /**
     * Holds PENDING until the worker stores the answer, so no real result may equal
     * Integer.MIN_VALUE.
     */
    public int ret;
    /** Held by a caller for its whole call, so one call per operation runs at a time. */
    public final Object caller = new Object();

    public RtcmLock(String name) {
        this.name = name;
    }
}

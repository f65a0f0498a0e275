package com.melvelia.sdk.core;

/**
 * The monitor that a call waits on, and the slot where the worker stores that call's result.
 */
public class RtcmLock {
    public final String name;
    public int ret;

    public RtcmLock(String name) {
        this.name = name;
    }
}

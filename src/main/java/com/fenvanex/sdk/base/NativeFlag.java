package com.fenvanex.sdk.base;

/**
 * The monitor that a call waits on, and the slot where the native thread stores that call's result.
 */
public class NativeFlag {
    public final String name;
    /**
     * Not volatile: read it only while holding this monitor, after the wait.
     */
    public int rescode;

    public NativeFlag(String name) {
        this.name = name;
    }
}

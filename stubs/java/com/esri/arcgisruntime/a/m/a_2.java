// Stand-in for the map SDK's internal helpers (outside code that no registry serves): they store what they are given and hand it back.
package com.esri.arcgisruntime.a.m;

import com.esri.arcgisruntime.internal.jni.CoreRequest;

/** Runs the core's requests; the stand-in core makes none. */
public class a_2 {
    public void a(CoreRequest request, com.esri.arcgisruntime.a.f.c_2 handler) {
    }
}

/*
 * Builds one request configuration when the class loads and hands that same instance to every
 * caller.
 */
package com.esri.arcgisruntime.http.client;

import java.util.concurrent.TimeUnit;

/**
 * Default Request Config with our default settings.
 */
public class DefaultRequestConfig {
    /**
     * Built once from durations of 10000 and 30000 milliseconds and a false flag; callers share
     * this object.
     */
    private static final com.esri.arcgisruntime.internal.apachehttp.client5.http.n.b DEFAULT_REQUEST_CONFIG = com.esri.arcgisruntime.internal.apachehttp.client5.http.n.b.e()
            .b(10000L, TimeUnit.MILLISECONDS)
            .a(30000L, TimeUnit.MILLISECONDS)
            .f(false)
            .a();

    public static com.esri.arcgisruntime.internal.apachehttp.client5.http.n.b getDefaultConfig() {
        return DEFAULT_REQUEST_CONFIG;
    }
}

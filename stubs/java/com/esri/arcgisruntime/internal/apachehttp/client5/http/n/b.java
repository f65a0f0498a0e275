// Stand-in for the map SDK's shaded Apache HttpClient 5 (outside code that no registry serves): a thin
// wrapper that hands on to httpclient5's RequestConfig.
package com.esri.arcgisruntime.internal.apachehttp.client5.http.n;

import java.util.concurrent.TimeUnit;

import org.apache.hc.client5.http.config.RequestConfig;

/** A request configuration. */
public class b {
    public final RequestConfig config;

    b(RequestConfig config) {
        this.config = config;
    }

    public static a_2 e() {
        return new a_2(RequestConfig.custom());
    }

    public static a_2 a(b config) {
        return new a_2(RequestConfig.copy(config.config));
    }

    /** Its builder: a connect timeout, b connection-request timeout, f whether redirects are followed. */
    public static class a_2 {
        private final RequestConfig.Builder builder;

        a_2(RequestConfig.Builder builder) {
            this.builder = builder;
        }

        @SuppressWarnings("deprecation")
        public a_2 a(long timeout, TimeUnit unit) {
            builder.setConnectTimeout(timeout, unit);
            return this;
        }

        public a_2 b(long timeout, TimeUnit unit) {
            builder.setConnectionRequestTimeout(timeout, unit);
            return this;
        }

        public a_2 f(boolean redirectsEnabled) {
            builder.setRedirectsEnabled(redirectsEnabled);
            return this;
        }

        public b a() {
            return new b(builder.build());
        }
    }
}

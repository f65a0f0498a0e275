// Stand-in for the map SDK's shaded Apache HttpClient 5 (outside code that no registry serves): a thin
// wrapper that hands on to httpclient5's HttpClientBuilder.
package com.esri.arcgisruntime.internal.apachehttp.client5.http.impl.q;

import com.esri.arcgisruntime.internal.apachehttp.client5.http.auth.k;
import com.esri.arcgisruntime.internal.apachehttp.client5.http.impl.classic.d;
import com.esri.arcgisruntime.internal.apachehttp.client5.http.impl.s.i;
import com.esri.arcgisruntime.internal.apachehttp.client5.http.impl.t.c_2;
import com.esri.arcgisruntime.internal.apachehttp.client5.http.n.b;

import org.apache.hc.client5.http.AuthenticationStrategy;
import org.apache.hc.client5.http.impl.classic.HttpClientBuilder;

public class q {
    public static a_2 a() {
        return new a_2();
    }

    /** The client's builder. */
    public static class a_2 {
        private final HttpClientBuilder builder = HttpClientBuilder.create();

        /** The connection configuration: see {@link com.esri.arcgisruntime.internal.apachehttp.client5.http.impl.q.d}. */
        public a_2 a(com.esri.arcgisruntime.internal.apachehttp.client5.http.impl.q.d config) {
            return this;
        }

        /** No automatic retries. */
        public a_2 b() {
            builder.disableAutomaticRetries();
            return this;
        }

        public a_2 a(i connectionManager) {
            builder.setConnectionManager(connectionManager);
            return this;
        }

        public a_2 a(b requestConfig) {
            builder.setDefaultRequestConfig(requestConfig.config);
            return this;
        }

        public a_2 a(String userAgent) {
            builder.setUserAgent(userAgent);
            return this;
        }

        public a_2 a(c_2 routePlanner) {
            builder.setRoutePlanner(routePlanner);
            return this;
        }

        /** The credentials for proxies; none when null. */
        public a_2 a(k credentialsProvider) {
            if (credentialsProvider != null) {
                builder.setDefaultCredentialsProvider(credentialsProvider);
            }
            return this;
        }

        public a_2 a(AuthenticationStrategy targetAuthenticationStrategy) {
            builder.setTargetAuthenticationStrategy(targetAuthenticationStrategy);
            return this;
        }

        public d a() {
            return new d(builder.build());
        }
}
}

// Stand-in for the map SDK's shaded Apache HttpClient 5 (outside code that no registry serves): a thin
// wrapper that hands on to httpclient5's HttpClientContext.
package com.esri.arcgisruntime.internal.apachehttp.client5.http.q;

import com.esri.arcgisruntime.internal.apachehttp.client5.http.auth.k;
import com.esri.arcgisruntime.internal.apachehttp.client5.http.n.b;

import org.apache.hc.client5.http.auth.AuthCache;
import org.apache.hc.client5.http.protocol.HttpClientContext;

public class a_2 extends HttpClientContext {
    private b requestConfig;

    public static a_2 a() {
        return new a_2();
    }

    public void a(k credentialsProvider) {
        setCredentialsProvider(credentialsProvider);
    }

    public void a(b config) {
        requestConfig = config;
        setRequestConfig(config == null ? null : config.config);
    }

    public void a(AuthCache authCache) {
        setAuthCache(authCache);
    }

    /** The host's credentials provider; none when the client filled in its own default. */
    public k d() {
        return getCredentialsProvider() instanceof k ? (k) getCredentialsProvider() : null;
    }

    public AuthCache h() {
        return getAuthCache();
    }

    public b i() {
        return requestConfig;
    }
}

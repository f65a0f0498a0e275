// Stand-in for the map SDK's shaded Apache HttpClient 5 (outside code that no registry serves): a thin
// wrapper that hands on to httpclient5's SSLConnectionSocketFactoryBuilder.
package com.esri.arcgisruntime.internal.apachehttp.client5.http.v;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;

import org.apache.hc.core5.http.ssl.TLS;

public class f {
    private SSLContext context;
    private String[] protocols;
    private HostnameVerifier verifier;

    public static f b() {
        return new f();
    }

    public f a(SSLContext sslContext) {
        context = sslContext;
        return this;
    }

    public f a(TLS version) {
        protocols = new String[] {version.id};
        return this;
    }

    public f a(HostnameVerifier hostnameVerifier) {
        verifier = hostnameVerifier;
        return this;
    }

    public e a() {
        // With no SSL context set, this stub passes null and the factory throws, unlike
        // httpclient5's builder, which falls back to a default context.
        return new e(context, protocols, verifier);
    }
}

// Stand-in for the map SDK's shaded Apache HttpClient 5 (outside code that no registry serves): a thin
// wrapper that hands on to httpclient5's HttpUriRequestBase.
package com.esri.arcgisruntime.internal.apachehttp.client5.http.m.g;

import java.net.URI;

import org.apache.hc.client5.http.classic.methods.HttpUriRequestBase;

public class c_2 extends HttpUriRequestBase {
    public c_2(String method, String uri) {
        super(method, URI.create(uri));
    }

    /** Aborts the request. */
    public void a() {
        abort();
    }
}

// Stand-in for the map SDK's shaded Apache HttpClient 5 (outside code that no registry serves): a thin
// wrapper that hands on to httpclient5's DefaultProxyRoutePlanner.
package com.esri.arcgisruntime.internal.apachehttp.client5.http.impl.t;

import org.apache.hc.client5.http.impl.routing.DefaultProxyRoutePlanner;
import org.apache.hc.core5.http.HttpHost;

public class b extends DefaultProxyRoutePlanner implements c_2 {
    public b(HttpHost proxy) {
        super(proxy);
    }
}

// Stand-in for the map SDK's shaded Apache HttpClient 5 (outside code that no registry serves): a thin
// wrapper that hands on to httpclient5's SystemDefaultRoutePlanner.
package com.esri.arcgisruntime.internal.apachehttp.client5.http.impl.t;

import java.net.ProxySelector;

import org.apache.hc.client5.http.impl.routing.SystemDefaultRoutePlanner;

public class d extends SystemDefaultRoutePlanner implements c_2 {
    public d(ProxySelector proxySelector) {
        super(proxySelector);
    }
}

// Stand-in for the map SDK's shaded Apache HttpClient 5 (outside code that no registry serves): a thin
// wrapper that hands on to httpclient5's AuthScope.
package com.esri.arcgisruntime.internal.apachehttp.client5.http.auth;

import org.apache.hc.client5.http.auth.AuthScope;

public class f extends AuthScope {
    public f(String host, int port) {
        super(host, port);
    }

    public f(String protocol, String host, int port, String realm, String schemeName) {
        super(protocol, host, port, realm, schemeName);
    }
}

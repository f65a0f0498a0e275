// Stand-in for the map SDK's shaded Apache HttpClient 5 (outside code that no registry serves): a thin
// wrapper that hands on to httpclient5's DefaultHostnameVerifier.
package com.esri.arcgisruntime.internal.apachehttp.client5.http.v;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import org.apache.hc.client5.http.ssl.DefaultHostnameVerifier;

public class a_2 implements HostnameVerifier {
    private final DefaultHostnameVerifier verifier = new DefaultHostnameVerifier();

    @Override
    public boolean verify(String host, SSLSession session) {
        return verifier.verify(host, session);
    }
}

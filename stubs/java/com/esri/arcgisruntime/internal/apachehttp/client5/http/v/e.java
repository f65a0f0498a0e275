// Stand-in for the map SDK's shaded Apache HttpClient 5 (outside code that no registry serves): a thin
// wrapper that hands on to httpclient5's SSLConnectionSocketFactory.
package com.esri.arcgisruntime.internal.apachehttp.client5.http.v;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;

import org.apache.hc.client5.http.ssl.SSLConnectionSocketFactory;

@SuppressWarnings("deprecation")
public class e extends SSLConnectionSocketFactory implements com.esri.arcgisruntime.internal.apachehttp.client5.http.u.a_2 {
    e(SSLContext context, String[] protocols, HostnameVerifier verifier) {
        super(context, protocols, null, verifier);
    }
}

// Stand-in for the map SDK's shaded Apache HttpClient 5 (outside code that no registry serves): a thin
// wrapper that hands on to httpclient5's PlainConnectionSocketFactory.
package com.esri.arcgisruntime.internal.apachehttp.client5.http.u;

import org.apache.hc.client5.http.socket.PlainConnectionSocketFactory;

@SuppressWarnings("deprecation")
public class c_2 extends PlainConnectionSocketFactory implements a_2 {
    public static final c_2 a = new c_2();
}

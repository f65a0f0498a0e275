// Stand-in for the map SDK's shaded Apache HttpClient 5 (outside code that no registry serves): a thin
// wrapper that hands on to httpclient5's ConnectionSocketFactory.
package com.esri.arcgisruntime.internal.apachehttp.client5.http.u;

@SuppressWarnings("deprecation")
public interface a_2 extends org.apache.hc.client5.http.socket.ConnectionSocketFactory {
}

// Stand-in for the map SDK's shaded Apache HttpClient 5 (outside code that no registry serves): a thin
// wrapper that hands on to httpclient5's HttpRoutePlanner.
package com.esri.arcgisruntime.internal.apachehttp.client5.http.impl.t;

public interface c_2 extends org.apache.hc.client5.http.routing.HttpRoutePlanner {
}

// Stand-in for the map SDK's shaded Apache HttpClient 5 (outside code that no registry serves): a thin
// wrapper that hands on to httpclient5's HttpGet.
package com.esri.arcgisruntime.internal.apachehttp.client5.http.m.g;

public class a_2 extends c_2 {
    public a_2(String uri) {
        super("GET", uri);
    }
}

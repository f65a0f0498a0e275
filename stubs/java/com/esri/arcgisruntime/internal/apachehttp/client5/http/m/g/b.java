// Stand-in for the map SDK's shaded Apache HttpClient 5 (outside code that no registry serves): a thin
// wrapper that hands on to httpclient5's HttpPost.
package com.esri.arcgisruntime.internal.apachehttp.client5.http.m.g;

public class b extends c_2 {
    public b(String uri) {
        super("POST", uri);
    }
}

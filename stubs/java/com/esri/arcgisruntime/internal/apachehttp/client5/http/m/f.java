// Stand-in for the map SDK's shaded Apache HttpClient 5 (outside code that no registry serves): a thin
// wrapper that hands on to httpclient5's CloseableHttpClient.
package com.esri.arcgisruntime.internal.apachehttp.client5.http.m;

import com.esri.arcgisruntime.internal.apachehttp.client5.http.m.g.c_2;
import com.esri.arcgisruntime.internal.apachehttp.client5.http.q.a_2;

import java.io.IOException;

import org.apache.hc.core5.http.ClassicHttpResponse;

public abstract class f {
    /** Executes the request in the context and gives the response. */
    public abstract ClassicHttpResponse a(c_2 request, a_2 context) throws IOException;
}

// Stand-in for the map SDK's shaded Apache HttpClient 5 (outside code that no registry serves): a thin
// wrapper that hands on to httpclient5's CloseableHttpClient built by HttpClientBuilder.
package com.esri.arcgisruntime.internal.apachehttp.client5.http.impl.classic;

import com.esri.arcgisruntime.internal.apachehttp.client5.http.m.f;
import com.esri.arcgisruntime.internal.apachehttp.client5.http.m.g.c_2;
import com.esri.arcgisruntime.internal.apachehttp.client5.http.q.a_2;

import java.io.IOException;

import org.apache.hc.client5.http.impl.classic.CloseableHttpClient;
import org.apache.hc.core5.http.ClassicHttpResponse;

public class d extends f {
    private final CloseableHttpClient client;

    public d(CloseableHttpClient client) {
        this.client = client;
    }

    @Override
    @SuppressWarnings("deprecation")
    public ClassicHttpResponse a(c_2 request, a_2 context) throws IOException {
        return client.execute(request, context);
    }
}

// Stand-in for the map SDK's shaded Apache HttpClient 5 (outside code that no registry serves): a thin
// wrapper that hands on to httpclient5's BasicCredentialsProvider.
package com.esri.arcgisruntime.internal.apachehttp.client5.http.impl.auth;

import com.esri.arcgisruntime.internal.apachehttp.client5.http.auth.f;
import com.esri.arcgisruntime.internal.apachehttp.client5.http.auth.j;
import com.esri.arcgisruntime.internal.apachehttp.client5.http.auth.k;
import com.esri.arcgisruntime.internal.apachehttp.client5.http.q.a_2;

import org.apache.hc.client5.http.impl.auth.BasicCredentialsProvider;

public class c_2 extends BasicCredentialsProvider implements k {
    public void a() {
        clear();
    }

    public void a(f scope, j credentials) {
        setCredentials(scope, credentials);
    }

    public j a(f scope, a_2 context) {
        return (j) getCredentials(scope, context);
    }
}

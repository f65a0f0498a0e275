// Stand-in for the map SDK's shaded Apache HttpClient 5 (outside code that no registry serves): a thin
// wrapper that hands on to httpclient5's PoolingHttpClientConnectionManager.
package com.esri.arcgisruntime.internal.apachehttp.client5.http.impl.s;

import com.esri.arcgisruntime.internal.apachehttp.client5.http.u.a_2;

import org.apache.hc.client5.http.impl.io.PoolingHttpClientConnectionManager;
import org.apache.hc.client5.http.socket.ConnectionSocketFactory;
import org.apache.hc.core5.http.config.Registry;
import org.apache.hc.core5.http.config.RegistryBuilder;
import org.apache.hc.core5.util.TimeValue;

@SuppressWarnings("deprecation")
public class i extends PoolingHttpClientConnectionManager {
    /** A pool over the socket factories registered for http and https. */
    public i(Registry<a_2> registry) {
        // Only the http and https factories are taken from the registry, and a scheme that is
        // missing there makes the register call throw.
        super(RegistryBuilder.<ConnectionSocketFactory>create()
                .register("http", registry.lookup("http"))
                .register("https", registry.lookup("https"))
                .build());
    }

    /** How long a connection may stay idle before it is checked. */
    public void a(TimeValue validateAfterInactivity) {
        setValidateAfterInactivity(validateAfterInactivity);
    }
}

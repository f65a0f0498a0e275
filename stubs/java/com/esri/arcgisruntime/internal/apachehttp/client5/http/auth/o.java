// Stand-in for the map SDK's shaded Apache HttpClient 5 (outside code that no registry serves): a thin
// wrapper that hands on to httpclient5's UsernamePasswordCredentials.
package com.esri.arcgisruntime.internal.apachehttp.client5.http.auth;

import org.apache.hc.client5.http.auth.UsernamePasswordCredentials;

public class o extends UsernamePasswordCredentials implements j {
    public o(String userName, char[] password) {
        super(userName, password);
    }
}

// Stand-in for the map SDK's shaded Apache HttpClient 5 (outside code that no registry serves): a thin
// wrapper that hands on to httpclient5's NTCredentials.
package com.esri.arcgisruntime.internal.apachehttp.client5.http.auth;

import org.apache.hc.client5.http.auth.NTCredentials;

@SuppressWarnings("deprecation")
public class m extends NTCredentials implements j {
    public m(String userName, char[] password, String workstation, String domain) {
        super(userName, password, workstation, domain);
    }
}

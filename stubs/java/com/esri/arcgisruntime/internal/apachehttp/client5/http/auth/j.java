// Stand-in for the map SDK's shaded Apache HttpClient 5 (outside code that no registry serves): a thin
// wrapper that hands on to httpclient5's Credentials.
package com.esri.arcgisruntime.internal.apachehttp.client5.http.auth;

import java.security.Principal;

/** Credentials: a() the user principal, b() the password. */
public interface j extends org.apache.hc.client5.http.auth.Credentials {
    default Principal a() {
        return getUserPrincipal();
    }

    default char[] b() {
        return getPassword();
    }
}

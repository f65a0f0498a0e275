// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.security;

import com.esri.arcgisruntime.internal.http.ConnectionContext;

public class AuthenticationChallenge {
    public enum Type { USER_CREDENTIAL_CHALLENGE, CERTIFICATE_CHALLENGE, SELF_SIGNED_CHALLENGE }

    /**
     * Every argument is dropped; the SDK's challenge keeps them.
     */
    public AuthenticationChallenge(Type type, Exception exception, ConnectionContext connectionContext, int failedAttempts) {
    }
}

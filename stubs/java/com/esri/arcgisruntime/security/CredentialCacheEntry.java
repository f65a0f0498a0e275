// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.security;

public final class CredentialCacheEntry {
    private final String serverContext;
    private final Credential credential;

    public CredentialCacheEntry(String serverContext, Credential credential) {
        this.serverContext = serverContext;
        this.credential = credential;
    }

    public String getServerContext() {
        return serverContext;
    }

    public Credential getCredential() {
        return credential;
    }
}

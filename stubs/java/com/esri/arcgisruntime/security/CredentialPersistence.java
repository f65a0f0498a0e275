// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.security;

public interface CredentialPersistence {
    void add(CredentialCacheEntry credentialCacheEntry);

    void clear();

    Iterable<CredentialCacheEntry> getCredentials();

    void remove(String server);

    void update(CredentialCacheEntry credentialCacheEntry);
}

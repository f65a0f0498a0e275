// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.portal;

import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.security.Credential;

/**
 * The SDK's Portal fills its user by loading, while this stub never loads; its user stays null
 * until setUser is called.
 */
public class Portal implements RemoteResource {
    private final String uri;
    private Credential credential;
    private PortalUser user;

    public Portal(String uri) {
        this.uri = uri;
    }

    @Override
    public String getUri() {
        return uri;
    }

    public Credential getCredential() {
        return credential;
    }

    public void setCredential(Credential credential) {
        this.credential = credential;
    }

    public PortalUser getUser() {
        return user;
    }

    public void setUser(PortalUser user) {
        this.user = user;
    }
}

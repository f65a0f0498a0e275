// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.core.net;

import com.esri.arcgisruntime.security.Credential;

/** A credential that carries another one. */
public class CredentialWrapper extends Credential {
    private final Credential wrapped;

    public CredentialWrapper(Credential wrapped) {
        this.wrapped = wrapped;
    }

    public Credential getWrappedCredential() {
        return wrapped;
    }

    @Override
    public String toJson() {
        return wrapped.toJson();
    }
}

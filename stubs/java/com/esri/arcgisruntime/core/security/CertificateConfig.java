// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.core.security;

import java.security.PrivateKey;
import java.security.cert.Certificate;

/** A client certificate: a PKCS12 file and its password, or a key and its chain. */
public class CertificateConfig {
    private final String path;
    private final String password;
    private String alias;
    private PrivateKey privateKey;
    private Certificate[] certificateChain;
    private boolean imported;
    private boolean removed;

    public CertificateConfig(String path, String password) {
        this.path = path;
        this.password = password;
    }

    public CertificateConfig(String alias, PrivateKey privateKey, Certificate[] certificateChain) {
        this(null, null);
        this.alias = alias;
        this.privateKey = privateKey;
        this.certificateChain = certificateChain;
    }

    public String getPath() {
        return path;
    }

    public String getPassword() {
        return password;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(PrivateKey privateKey) {
        this.privateKey = privateKey;
    }

    public Certificate[] getCertificateChain() {
        return certificateChain;
    }

    public void setCertificateChain(Certificate[] certificateChain) {
        this.certificateChain = certificateChain;
    }

    public boolean isImported() {
        return imported;
    }

    public void setImported(boolean imported) {
        this.imported = imported;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }
}

// Stand-in for the map SDK's internal helpers (outside code that no registry serves).
// The client's trust manager over a trust store (the system's when none is given), and the tests of
// certificate errors that the authentication helper asks.
package com.esri.arcgisruntime.http.client;

import java.security.KeyStore;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class AuthExceptionUtils implements X509TrustManager {
    private final X509TrustManager trustManager;

    public AuthExceptionUtils(KeyStore trustStore) throws java.security.KeyStoreException, java.security.NoSuchAlgorithmException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(trustStore);
        X509TrustManager found = null;
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
            }
        }
        trustManager = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        trustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        trustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return trustManager.getAcceptedIssuers();
    }

    /** Whether the server's certificate chain is not trusted. */
    public static boolean isUntrustedCertificateError(Exception e) {
        return hasCause(e, CertPathValidatorException.class) || hasCause(e, java.security.cert.CertPathBuilderException.class);
    }

    /** Whether the certificate can never be trusted: it has expired or is not valid yet. */
    public static boolean isUnrecoverableCertificateError(Exception e) {
        return hasCause(e, CertificateExpiredException.class) || hasCause(e, CertificateNotYetValidException.class);
    }

    /** Whether the user has asked not to be asked: never here. */
    public static boolean isCertificateChallengeSuppressed(Exception e) {
        return false;
    }

    private static boolean hasCause(Throwable e, Class<? extends Throwable> type) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (type.isInstance(t)) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Turns an optional client key store, its password and a trust store into an initialized TLS
 * SSLContext. Key managers come from the client store only when one is given. Trust checks always
 * go to an AuthExceptionUtils built from the trust store. Any failure during setup is rethrown as
 * an IOException.
 */
package com.esri.arcgisruntime.http.client;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Will create SSL Context given the client keystore, password, and trustStore.
 */
public class SslContextFactory {
    public static SSLContext createSslContext(KeyStore clientStore,
                                              String clientPass,
                                              KeyStore trustStore) throws IOException {
        try {
            // This stays null when there is no client store; SSLContext.init then falls back to
            // the provider's default key managers.
            KeyManager[] keyManagers = null;
            if (clientStore != null) {
                keyManagers = createKeyManagers(clientStore, clientPass);
            }

            TrustManager[] trustManagers = createTrustManagers(trustStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null SecureRandom lets the platform pick its default source of randomness.
            sslContext.init(keyManagers, trustManagers, null);
            return sslContext;
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }
    }

    private static KeyManager[] createKeyManagers(final KeyStore keystore, final String password)
            throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        if (keystore == null) {
            throw new IllegalArgumentException("Keystore may not be null");
        }
        KeyManagerFactory kmfactory = KeyManagerFactory.getInstance(
                KeyManagerFactory.getDefaultAlgorithm());
        kmfactory.init(keystore, password != null ? password.toCharArray() : null);
        return kmfactory.getKeyManagers();
    }

    private static TrustManager[] createTrustManagers(final KeyStore keystore)
            throws KeyStoreException, NoSuchAlgorithmException {
        // Trust checks are delegated to AuthExceptionUtils with the given store, which may be
        // null.
        return new TrustManager[] { new AuthExceptionUtils(keystore) };
    }
}

package com.esri.arcgisruntime.http.client;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.core.net.CredentialWrapper;
import com.esri.arcgisruntime.http.auth.AuthenticationHelper;
import com.esri.arcgisruntime.core.security.CertificateConfig;
import com.esri.arcgisruntime.core.util.Preconditions;
import com.esri.arcgisruntime.core.util.StringUtils;
import com.esri.arcgisruntime.internal.apachehttp.client5.http.auth.k;
import com.esri.arcgisruntime.internal.apachehttp.client5.http.auth.m;
import com.esri.arcgisruntime.internal.apachehttp.client5.http.auth.o;
import com.esri.arcgisruntime.internal.apachehttp.client5.http.impl.q.q;
import com.esri.arcgisruntime.internal.apachehttp.client5.http.impl.s.i;
import com.esri.arcgisruntime.io.ArcGISKeyStoreException;
import com.esri.arcgisruntime.security.Credential;
import com.esri.arcgisruntime.security.UserCredential;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import org.apache.hc.core5.http.ClassicHttpResponse;
import org.apache.hc.core5.http.HttpHost;
import org.apache.hc.core5.http.config.Registry;
import org.apache.hc.core5.http.config.RegistryBuilder;
import org.apache.hc.core5.http.ssl.TLS;
import org.apache.hc.core5.util.TimeValue;

/**
 * Wraps the Apache HTTP client and maintains its lifecycle and configuration. This class centrally manages a single
 * instance of an HTTP client as well as its connection manager and per host caches.
 */
@SuppressWarnings("WeakerAccess")
public class HttpClientManager {

    /**
     * Initializes, configures, and builds the HttpClient with the appropriate objects.
     */
    static synchronized void rebuildClient() throws IOException {
        // rebuild only the ssl connection factory based on the current state
        SSLContext sslContext = SslContextFactory.createSslContext(clientStore(), sClientPass, sTrustStore);
        // Every rebuild creates a new SSL socket factory from the current stores, so changes to
        // the key or trust store take effect only after rebuildClient runs.
        sSslConnectionSocketFactory = com.esri.arcgisruntime.internal.apachehttp.client5.http.v.f.b().a(sslContext).a(TLS.V_1_2)
                .a(new com.esri.arcgisruntime.internal.apachehttp.client5.http.v.a_2()).a();

        // register the ssl connection factory with the connection registry
        sSslSocketConnectionRegistry = RegistryBuilder.<com.esri.arcgisruntime.internal.apachehttp.client5.http.u.a_2>create()
                .register("http", com.esri.arcgisruntime.internal.apachehttp.client5.http.u.c_2.a)
                .register("https", sSslConnectionSocketFactory)
                .build();

        // reset the connection manager with the new registry
        sConnectionManager = new i(sSslSocketConnectionRegistry);
        // Each rebuild replaces the connection manager, so pooled connections from the previous
        // manager are not reused by the new client.
        sConnectionManager.a(TimeValue.of(1, TimeUnit.SECONDS));
        // The pool allows 50 connections in total and 50 per route, so a single host may use the
        // whole pool.
        sConnectionManager.setMaxTotal(50);
        sConnectionManager.setDefaultMaxPerRoute(50);

        // connection configuration of the client
        com.esri.arcgisruntime.internal.apachehttp.client5.http.impl.q.d connectionConfig = com.esri.arcgisruntime.internal.apachehttp.client5.http.impl.q.d.b()
                .a(false)
                .a(153600L)
                .a(600)
                .a();

        // rebuild the client with the new connection manager
        sClient = q.a()
                .a(connectionConfig)
                .b().a(sConnectionManager)
                .a(DefaultRequestConfig.getDefaultConfig())
                .a(ArcGISRuntimeEnvironment.getUserAgent() + (StringUtils.isNotEmpty(sAdditionalUserAgentInfo) ? "  " + sAdditionalUserAgentInfo : ""))
                .a(sRoutePlanner)
                .a(sProxyCredProvider)
                .a(new ClientStrategy())
                .a();
    }

    /**
     * Gets the HTTP credentials for the given host, if any are set.
     *
     * @param hostname the hostname to look up
     * @return the host's saved credentials
     */
    public static k getHttpCredentials(String hostname) {
        // The map is read first without the lock, and the read is repeated under the lock only
        // when the first read misses.
        final ConcurrentHashMap<String, com.esri.arcgisruntime.internal.apachehttp.client5.http.impl.auth.c_2> credCache = sHttpCredCache;
        // Keys are always lower-cased with Locale.ENGLISH, so every lookup and store must use the
        // same folding to hit the same entry. Throws NullPointerException on a null hostname.
        com.esri.arcgisruntime.internal.apachehttp.client5.http.impl.auth.c_2 credProvider = credCache.get(hostname.toLowerCase(Locale.ENGLISH));
        if (credProvider == null) {
            synchronized (credCache) {
                credProvider = credCache.get(hostname.toLowerCase(Locale.ENGLISH));
            }
        }
        // Returns null when the host has no registered credentials.
        return credProvider;
    }

    /**
     * Reinitializes the component.
     */
    public static void reinitialize() throws IOException {
        // Discards every imported client key entry before the rebuild, whereas resetClientConfig
        // also clears the password and trust store.
        sClientStore = createEmptyKeyStore();
        rebuildClient();
    }

    /**
     * Clears the credential and context caches of any saved information per host. This information includes per host
     * credentials.
     *
     * @param host the credentials and contexts to be purged
     */
    public static void clearHostCaches(String host) {
        // getHostContext and registerHostCredential store their entries under the bare host name;
        // both scheme-prefixed forms are removed as well.
        String httpHost = "http://" + host;
        String httpsHost = "https://" + host;

        final ConcurrentHashMap<String, com.esri.arcgisruntime.internal.apachehttp.client5.http.impl.auth.c_2> credCache = sHttpCredCache;
        credCache.remove(httpHost.toLowerCase(Locale.ENGLISH));
        credCache.remove(httpsHost.toLowerCase(Locale.ENGLISH));
        credCache.remove(host.toLowerCase(Locale.ENGLISH));

        final ConcurrentHashMap<String, com.esri.arcgisruntime.internal.apachehttp.client5.http.q.a_2> contextCache = sContextCache;
        contextCache.remove(httpHost.toLowerCase(Locale.ENGLISH));
        contextCache.remove(httpsHost.toLowerCase(Locale.ENGLISH));
        contextCache.remove(host.toLowerCase(Locale.ENGLISH));
    }

    /**
     * The client key store. A null store means either first use or a reset; it is replaced with an
     * empty PKCS12 store, so adding or removing an entry before any client is built works too.
     */
    private static KeyStore clientStore() throws IOException {
        if (sClientStore == null) {
            sClientStore = createEmptyKeyStore();
        }
        return sClientStore;
    }

    /** Creates an empty PKCS12 KeyStore used for ssl needs. */
    private static KeyStore createEmptyKeyStore() throws IOException {
        final KeyStore ks;
        try {
            ks = KeyStore.getInstance("PKCS12");
            // Loading with a null stream and null password initializes an empty store; without the
            // load call, later setKeyEntry calls would throw.
            ks.load(null, null);
        } catch (GeneralSecurityException e) {
            // Security failures are wrapped as IOException so that callers handle a single checked
            // exception type.
            throw new IOException(e.getMessage(), e);
        }
        return ks;
    }

    /**
     * Gets or creates the underlying HttpClient instance.
     */
    private static synchronized com.esri.arcgisruntime.internal.apachehttp.client5.http.m.f getOrCreateClient() throws IOException {
        // The field is read once into a local so that the null check and the return use the same
        // value.
        com.esri.arcgisruntime.internal.apachehttp.client5.http.m.f client = sClient;
        if (client == null) {
            // Builds lazily on first use, under the class lock that rebuildClient holds.
            rebuildClient();
            client = sClient;
        }
        return client;
    }

    /**
     * Rebuild the client with current state of all properties, without a {@link IOException}. This an un-checked
     * version of {@link #rebuildClient()}.
     */
    public static void rebuildClientUnchecked() {
        try {
            rebuildClient();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Removes the specified client entry from the store.
     *
     * @param alias the alias of the client entry
     * @throws IOException if an error occurs while attempting to remove the client entry
     */
    public static void removeClientEntry(String alias) throws IOException {
        if (alias != null) {
            try {
                // A null alias does nothing.
                clientStore().deleteEntry(alias);
            } catch (GeneralSecurityException e) {
                throw new IOException(e.getMessage(), e);
            }
        }
    }

    /**
     * Sets additional user agent information.
     *
     * @param additionalUserAgentInfo additional information to add to the user agent
     */
    public static void setUserAgentInfo(String additionalUserAgentInfo) throws IOException {
        sAdditionalUserAgentInfo = additionalUserAgentInfo;
        rebuildClient();
    }

    /**
     * Resets all of the SSL configuration back to defaults.
     */
    public static void resetClientConfig() throws IOException {
        // The null store makes rebuildClient create a fresh empty store, and the null trust store
        // is passed to AuthExceptionUtils.
        sClientStore = null;
        sClientPass = null;
        sTrustStore = null;
        rebuildClient();
    }

    /**
     * Clears all credential caches. This includes credential caches for hosts and proxies.
     */
    public static void clearAllCaches() throws IOException {
        sHttpCredCache.clear();
        sContextCache.clear();
        // The rebuild also replaces the connection manager, so connections that authenticated
        // earlier are dropped along with the cached credentials.
        rebuildClient();
    }

    public static void setProxy(String host, int port, String url,
                                UserCredential userCredential) throws IOException {
        if (StringUtils.isEmpty(url)) {
            // A missing scheme defaults to plain http for the proxy.
            url = "http";
        }
        if (StringUtils.isEmpty(host)) {
            // An empty host falls back to the JVM default ProxySelector, so any system proxy
            // settings apply.
            sRoutePlanner = new com.esri.arcgisruntime.internal.apachehttp.client5.http.impl.t.d(ProxySelector.getDefault());
        } else {
            HttpHost proxy = new HttpHost(url, host, port);
            sRoutePlanner = new com.esri.arcgisruntime.internal.apachehttp.client5.http.impl.t.b(proxy);
        }
        if (userCredential != null) {
            // The flag is never reset; only the proxy host's credentials replace
            // sProxyCredProvider.
            sIsProxySecured = true;
            sProxyHost = host;
            setCredentialForUrl(String.format("%s://%s:%d", url, host, port), userCredential);
        }
        rebuildClient();
    }

    /**
     * Executes the HTTP Request and gets back the HTTP response.
     */
    public static ClassicHttpResponse executeRequest(HttpRequestBuilder requestBuilder) throws IOException {
        URI serviceUri;
        try {
            serviceUri = requestBuilder.getRequest().getUri();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        // Throws NullPointerException from the precondition check if the URI has no host, for
        // example a relative URI.
        com.esri.arcgisruntime.internal.apachehttp.client5.http.q.a_2 clientContext = getHostContext(serviceUri.getHost());
        final com.esri.arcgisruntime.internal.apachehttp.client5.http.n.b perRequestConfig = requestBuilder.getRequestConfig();
        if (perRequestConfig != null) {
            // The per-request config is set on the context, which is then cached for the host, so
            // it stays on that host's cached context after this call.
            clientContext.a(perRequestConfig);
        }
        return getOrCreateClient().a(requestBuilder.getRequest(), clientContext);
    }

    /**
     * Gets the client context of the given host. A context that is already cached is copied, and the copy replaces it
     * in the cache.
     */
    private static com.esri.arcgisruntime.internal.apachehttp.client5.http.q.a_2 getHostContext(String hostname) {
        Preconditions.checkNotNull(hostname, "hostname");
        // Create client local http context and set up basic auth
        com.esri.arcgisruntime.internal.apachehttp.client5.http.q.a_2 httpContext = null;
        // Cached contexts are copied, so each request carries its own context while keeping the
        // cached credential provider and the two other carried-over values.
        boolean isCopyNeeded = true;

        final ConcurrentHashMap<String, com.esri.arcgisruntime.internal.apachehttp.client5.http.q.a_2> contextCache = sContextCache;
        httpContext = contextCache.get(hostname.toLowerCase(Locale.ENGLISH));
        if (httpContext == null) {
            // Locks on the credential cache rather than the context cache so that context creation
            // is serialized with the locked read in getHttpCredentials.
            synchronized (sHttpCredCache) {
                httpContext = contextCache.get(hostname.toLowerCase(Locale.ENGLISH));
                if (httpContext == null) {
                    httpContext = com.esri.arcgisruntime.internal.apachehttp.client5.http.q.a_2.a();

                    isCopyNeeded = false;
                    // A new context starts with the host's registered credentials, if there are
                    // any.
                    final k credProvider = getHttpCredentials(hostname);
                    if (credProvider != null) {
                        httpContext.a(credProvider);
                    }
                }
            }
        }

        // Only the three values copied below carry over; anything else set on the cached context
        // during an earlier request does not.
        if (isCopyNeeded) {
            final com.esri.arcgisruntime.internal.apachehttp.client5.http.q.a_2 newContext = com.esri.arcgisruntime.internal.apachehttp.client5.http.q.a_2.a();
            newContext.a(httpContext.d());
            newContext.a(httpContext.i());
            newContext.a(httpContext.h());
            httpContext = newContext;
        }
        // The context is always written back, so the next call copies the newest one.
        contextCache.put(hostname.toLowerCase(Locale.ENGLISH), httpContext);
        return httpContext;
    }

    /**
     * Sets the credentials for a certain set of URLs.
     *
     * @param url                the url to set credentials for
     * @param credential         the credential
     * @return <code>true</code> if the credentials were successfully set; <code>false</code> otherwise.
     * @throws IllegalArgumentException if {@code credential} is {@code null}
     */
    public static boolean setCredentialForUrl(String url, Credential credential) throws IOException {
        // Only user credentials can be registered; for any other type, including a wrapper around
        // a non-user credential, the method returns false without error.
        if (credential == null) {
            throw new IllegalArgumentException("Credentials cannot be null");
        }

        UserCredential userCredential = null;
        if (credential instanceof UserCredential) {
            userCredential = (UserCredential) credential;
        } else if (credential instanceof CredentialWrapper) {
            Credential wrappedCred = ((CredentialWrapper)credential).getWrappedCredential();
            userCredential = (wrappedCred instanceof UserCredential) ? (UserCredential) wrappedCred : null;
        }
        if (userCredential == null) {
            return false;
        }

        // Throws MalformedURLException, which is an IOException, for a url that cannot be parsed.
        URL hostUrl = new URL(url);

        // getPort returns -1 when the URL has no explicit port.
        return registerHostCredential(hostUrl.getHost(), hostUrl.getPort(), userCredential);
    }

    /**
     * Registers the specified username and password for a certain host URI.
     *
     * @param hostname   the hostname to set credentials for
     * @param port       the port of the hostname
     * @param credential the credential for the host domain
     * @return true if the credentials were successfully set
     */
    public static boolean registerHostCredential(String hostname, int port, UserCredential credential) {
        Preconditions.checkNotNull(credential, "credential");

        com.esri.arcgisruntime.internal.apachehttp.client5.http.auth.f authScope = new com.esri.arcgisruntime.internal.apachehttp.client5.http.auth.f(hostname, port);
        // Without an explicit port the NTLM scope uses 443, while the basic scope keeps -1, which
        // in Apache's AuthScope means any port.
        int scopePort = port < 0 ? 443 : port;
        com.esri.arcgisruntime.internal.apachehttp.client5.http.auth.f ntlmScopeAlias = new com.esri.arcgisruntime.internal.apachehttp.client5.http.auth.f(null, hostname, scopePort, null, "NTLM");

        com.esri.arcgisruntime.internal.apachehttp.client5.http.q.a_2 httpContext = getHostContext(hostname);

        // Throws NullPointerException if the credential has no password.
        o httpCredentials = new o(credential.getUsername(),
                credential.getPassword().toCharArray());
        m ntlmCredentials = new m(AuthenticationHelper.normalizeUsername(credential.getUsername()),
                credential.getPassword().toCharArray(),
                hostname,
                null);

        com.esri.arcgisruntime.internal.apachehttp.client5.http.impl.auth.c_2 credProvider = sHttpCredCache.get(hostname.toLowerCase(Locale.ENGLISH));
        if (credProvider != null) {
            // Only the basic scope is compared, so a change that affects only the normalized NTLM
            // username does not trigger re-registration.
            com.esri.arcgisruntime.internal.apachehttp.client5.http.auth.j currentCredentials = credProvider.a(authScope, httpContext);
            if (currentCredentials != null) {
                // we don't check NTLM
                boolean isCurrentCred = currentCredentials.a().equals(httpCredentials.a())
                        && currentCredentials.b().equals(httpCredentials.b());
                // When the username and password are unchanged, the provider, proxy credentials
                // and NTLM state are left as they were.
                if (isCurrentCred) {
                    return true; // nothing has changed
                }
            }
        } else {
            // allocate a new provider for the host
            credProvider = new com.esri.arcgisruntime.internal.apachehttp.client5.http.impl.auth.c_2();
        }

        // reset any existing credentials
        credProvider.a();

        // set the new credentials on the scope
        credProvider.a(authScope, httpCredentials);
        // The NTLM scope is registered with the "NTLM" scheme and the host as the domain, and the
        // username is normalized for NTLM use.
        credProvider.a(ntlmScopeAlias, ntlmCredentials);

        // update the proxy credentials object if this host is the one which is proxy secured
        if (sIsProxySecured && hostname.equalsIgnoreCase(sProxyHost)) {
            sProxyCredProvider = credProvider;
        }
        // Replaces the cached provider; the proxy provider is not passed to the current client
        // until the next rebuildClient.
        sHttpCredCache.put(hostname.toLowerCase(Locale.ENGLISH), credProvider);

        // set the credentials provider in the child context
        httpContext.a(credProvider);

        // in case NTLM was used before, make sure that we re-establish the NTLM auth through the proxy as well
        if (httpContext.h() != null) {
            // Clears the auth state copied into the context so that the next request starts its
            // authentication handshake again.
            httpContext.h().clear();
        }

        return true;
    }

    /**
     * Sets a client keystore and truststore to be used by the application.
     *
     * @param clientStore the client keystore
     * @param clientPass  the password of keystore
     * @param trustStore  the truststore
     * @throws IOException if there was an error rebuilding the HTTP client
     */
    public static void setSslStores(KeyStore clientStore, String clientPass, KeyStore trustStore) throws IOException {
        // A null clientStore here is replaced with a new empty store by rebuildClient.
        sClientStore = clientStore;
        sClientPass = clientPass;
        sTrustStore = trustStore;
        rebuildClient();
    }

    /**
     * Imports the certificate required for client authentication into the running client.
     */
    public static void importCertificate(CertificateConfig config) throws IOException {
        try {
            // Already imported or removed configs are skipped, so calling this twice does not add
            // the entry twice.
            if (config.isImported() || config.isRemoved()) {
                return;
            }
            // Read entry from keystore file
            if (config.getPath() != null && config.getPrivateKey() == null) {
                KeyStore inputKeyStore = KeyStore.getInstance("PKCS12");
                FileInputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(config.getPath());
                    // A null password loads the PKCS12 file without a password; the same password
                    // is then reused to recover each private key.
                    char[] pass = config.getPassword() != null ? config.getPassword().toCharArray() : null;
                    KeyStore.ProtectionParameter protParam = new KeyStore.PasswordProtection(pass);
                    inputKeyStore.load(inputStream, pass);

                    // Only the first private-key entry is imported; if the file has none, the
                    // method returns without marking the config as imported.
                    for (Enumeration<String> aliases = inputKeyStore.aliases(); aliases.hasMoreElements(); ) {
                        String alias = aliases.nextElement();
                        KeyStore.Entry entry = inputKeyStore.getEntry(alias, protParam);
                        if (entry instanceof KeyStore.PrivateKeyEntry) {
                            PrivateKey key = (PrivateKey) inputKeyStore.getKey(alias, pass);
                            Certificate[] chain = inputKeyStore.getCertificateChain(alias);
                            config.setAlias(alias);
                            config.setPrivateKey(key);
                            config.setCertificateChain(chain);
                            addKeyEntry(alias, key, chain);
                            config.setImported(true);
                            return;
                        }
                    }
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                }
            } else {
                addKeyEntry(config.getAlias(), config.getPrivateKey(), config.getCertificateChain());
                config.setImported(true);
            }
        } catch (Exception e) {
            // Every failure, including I/O and key recovery errors, is rethrown as
            // ArcGISKeyStoreException.
            throw new ArcGISKeyStoreException(e.getMessage(), e);
        }
    }

    /**
     * Adds an entry to the keystore to contain the certificate for the host.
     *
     * @param alias      the alias of the certificate
     * @param privateKey the private key
     * @param chain      the certificate chain
     * @throws IOException if an error occurs while attempting to set the entry
     */
    public static void addKeyEntry(String alias, Key privateKey, Certificate[] chain) throws IOException {
        // Add the property to our key store used for client authentication
        try {
            // The entry is stored with a null password. Each added key rebuilds the whole client,
            // so importing many keys rebuilds once per key.
            clientStore().setKeyEntry(alias, privateKey, null, chain);
            rebuildClient();
        } catch (Exception ex) {
            // IOException from the rebuild is rethrown unwrapped; every other exception is
            // wrapped.
            if (ex instanceof IOException) {
                throw (IOException) ex;
            }
            throw new IOException(ex.getMessage(), ex);
        }
    }

    ///<editor-fold desc="variables">
    // connection / proxy data memory
    private static i sConnectionManager;
    private static Registry<com.esri.arcgisruntime.internal.apachehttp.client5.http.u.a_2> sSslSocketConnectionRegistry;
    private static com.esri.arcgisruntime.internal.apachehttp.client5.http.v.e sSslConnectionSocketFactory;
    /**
     * Until setProxy is called, routing follows the JVM default ProxySelector.
     */
    private static com.esri.arcgisruntime.internal.apachehttp.client5.http.impl.t.c_2 sRoutePlanner = new com.esri.arcgisruntime.internal.apachehttp.client5.http.impl.t.d(
            ProxySelector.getDefault());

    // the keystore, which will be used for client authentication
    private static KeyStore sClientStore;
    private static String sClientPass;
    private static KeyStore sTrustStore;

    // User Agent
    private static String sAdditionalUserAgentInfo;

    // boolean for tracking whether the proxy is secured,
    private static boolean sIsProxySecured = false;
    // the secured proxy's host
    private static String sProxyHost;
    /**
     * Read only during a rebuild, so changing it takes effect on the next rebuildClient.
     */
    private static k sProxyCredProvider;

    // per http context credential list, host specific
    private static final ConcurrentHashMap<String, com.esri.arcgisruntime.internal.apachehttp.client5.http.impl.auth.c_2> sHttpCredCache =
            new ConcurrentHashMap<>(4,
                    0.75f, 4);

    // per http context cache, host specific
    private static final ConcurrentHashMap<String, com.esri.arcgisruntime.internal.apachehttp.client5.http.q.a_2> sContextCache =
            new ConcurrentHashMap<>(4,
                    0.75f, 4);

    /**
     * The single instance of HttpClient for all ArcGIS activity.
     */
    private static com.esri.arcgisruntime.internal.apachehttp.client5.http.impl.classic.d sClient;
    ///</editor-fold>

}

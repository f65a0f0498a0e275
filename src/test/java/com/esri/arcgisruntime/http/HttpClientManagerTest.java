/*
 * Drives HttpClientManager and HttpRequestBuilder against an OkHttp MockWebServer. The tests cover
 * request building, Basic credentials and their caches, explicit and system proxies, and TLS trust
 * and client key stores. The manager keeps static state shared by all tests, so tearDown shuts the
 * server, clears caches and client configuration, and leaves no explicit proxy. body executes a
 * request and renders the response as the code, a space and the body text. Each test queues canned
 * responses, which the server answers in order, and reads back what was sent with takeRequest.
 */
package com.esri.arcgisruntime.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.core.security.CertificateConfig;
import com.esri.arcgisruntime.http.client.HttpClientManager;
import com.esri.arcgisruntime.http.client.HttpRequestBuilder;
import com.esri.arcgisruntime.io.ArcGISKeyStoreException;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.security.Credential;
import com.esri.arcgisruntime.security.UserCredential;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLException;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.apache.hc.core5.http.ClassicHttpResponse;
import org.apache.hc.core5.http.ContentType;
import org.apache.hc.core5.http.NameValuePair;
import org.apache.hc.core5.http.io.entity.EntityUtils;
import org.apache.hc.core5.http.io.entity.StringEntity;
import org.apache.hc.core5.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Test;

/** HttpClientManager and HttpRequestBuilder against local servers. */
public class HttpClientManagerTest {
    /**
     * JUnit makes a new test instance for each method, so each test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws IOException {
        server.shutdown();
        HttpClientManager.setProxy("127.0.0.1", 1, "http", null);
        HttpClientManager.clearAllCaches();
        HttpClientManager.resetClientConfig();
        // Null host, port 0 and null scheme remove the explicit proxy, leaving the system
        // ProxySelector in charge, as the proxy test shows.
        HttpClientManager.setProxy(null, 0, null, null);
    }

    private String body(HttpRequestBuilder request) throws Exception {
        ClassicHttpResponse response = HttpClientManager.executeRequest(request);
        // With no body or an empty one, the result is just the code and a space, as in the 401
        // checks.
        return response.getCode() + " " + (response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity()));
    }

    @Test
    public void getAndPostsSendTheirParametersHeadersAndUserAgent() throws Exception {
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setBody("ok" + i));
        }
        HttpClientManager.setUserAgentInfo("wisdomwater");
        assertEquals("200 ok0", body(HttpRequestBuilder.forGet(server.url("/rest/info?f=json").toString()).addHeader("X-Test", "1")));
        RecordedRequest get = server.takeRequest();
        assertEquals("/rest/info?f=json", get.getPath());
        assertEquals("1", get.getHeader("X-Test"));
        // The extra info follows the runtime's own user agent after two spaces.
        assertEquals(ArcGISRuntimeEnvironment.getUserAgent() + "  wisdomwater", get.getHeader("User-Agent"));

        List<NameValuePair> form = List.of(new BasicNameValuePair("f", "json"), new BasicNameValuePair("name", "泵站"));
        assertEquals("200 ok1", body(HttpRequestBuilder.forPost(server.url("/edit").toString()).setFormParams(form)));
        RecordedRequest post = server.takeRequest();
        // The default form charset is ISO-8859-1, which has no Chinese characters, so each of the
        // two becomes ? and is sent as %3F.
        assertEquals("f=json&name=%3F%3F", post.getBody().readUtf8());
        assertTrue(post.getHeader("Content-Type").startsWith("application/x-www-form-urlencoded; charset=ISO-8859-1"));
        body(HttpRequestBuilder.forPost(server.url("/edit").toString()).setFormParamsWithCharset(form, StandardCharsets.UTF_8));
        // In UTF-8 each of the two characters is three bytes, so six percent-escapes are sent.
        assertEquals("f=json&name=%E6%B3%B5%E7%AB%99", server.takeRequest().getBody().readUtf8());

        RequestConfiguration config = new RequestConfiguration();
        // Headers in a RequestConfiguration reach the server like ones from addHeader.
        config.getHeaders().put("X-Config", "2");
        body(HttpRequestBuilder.forPostWithEntity(server.url("/json").toString(), new StringEntity("{\"a\":1}", ContentType.APPLICATION_JSON))
                .setConfiguration(config));
        RecordedRequest entity = server.takeRequest();
        assertEquals("{\"a\":1}", entity.getBody().readUtf8());
        assertEquals("2", entity.getHeader("X-Config"));

        // A GET builder refuses form parameters with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> HttpRequestBuilder.forGet(server.url("/").toString()).setFormParams(form));
        HttpRequestBuilder aborted = HttpRequestBuilder.forGet(server.url("/never").toString());
        aborted.abort();
        // Executing an aborted builder throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> HttpClientManager.executeRequest(aborted));
    }

    @Test
    public void aHostsCredentialsAnswerItsBasicChallengeUntilTheCachesAreCleared() throws Exception {
        String url = server.url("/secure").toString();
        MockResponse challenge = new MockResponse().setResponseCode(401).addHeader("WWW-Authenticate", "Basic realm=\"arcgis\"");
        // The first answer is the 401 challenge; the second is served to the retry with
        // credentials.
        server.enqueue(challenge);
        server.enqueue(new MockResponse().setBody("secret"));
        assertTrue(HttpClientManager.setCredentialForUrl(url, new UserCredential("ann", "pw")));
        // Both registrations, for the URL and for the host and port, report success with true.
        assertTrue(HttpClientManager.registerHostCredential(server.getHostName(), server.getPort(), new UserCredential("ann", "pw")));
        assertEquals("200 secret", body(HttpRequestBuilder.forGet(url)));
        // The first recorded request is the unauthenticated one that drew the challenge. The retry
        // carries a Basic header built from the registered user and password.
        server.takeRequest();
        assertEquals("Basic YW5uOnB3", server.takeRequest().getHeader("Authorization"));

        // An anonymous Credential subclass is refused with false; null throws
        // IllegalArgumentException.
        assertFalse(HttpClientManager.setCredentialForUrl(url, new Credential() {
            @Override
            public String toJson() {
                return "{}";
            }
        }));
        assertThrows(IllegalArgumentException.class, () -> HttpClientManager.setCredentialForUrl(url, null));

        // Clearing this host's caches drops both registrations, so the next challenge goes
        // unanswered and the 401 reaches the caller.
        HttpClientManager.clearHostCaches(server.getHostName());
        server.enqueue(challenge);
        assertEquals("401 ", body(HttpRequestBuilder.forGet(url)));
        assertNull(server.takeRequest().getHeader("Authorization"));
        assertTrue(HttpClientManager.setCredentialForUrl(url, new UserCredential("ann", "pw")));
        // clearAllCaches also drops a URL credential that was set afresh, so the challenge again
        // gets through.
        HttpClientManager.clearAllCaches();
        server.enqueue(challenge);
        assertEquals("401 ", body(HttpRequestBuilder.forGet(url)));
    }

    @Test
    public void requestsGoThroughTheProxyGivenOrTheSystemsProxySelector() throws Exception {
        server.enqueue(new MockResponse().setBody("via proxy"));
        // With an explicit HTTP proxy the request line carries the absolute URL, which is how the
        // mock server receives it while acting as the proxy.
        HttpClientManager.setProxy(server.getHostName(), server.getPort(), "http", null);
        assertEquals("200 via proxy", body(HttpRequestBuilder.forGet("http://map.example/tiles/1")));
        assertEquals("GET http://map.example/tiles/1 HTTP/1.1", server.takeRequest().getRequestLine());

        // A secured proxy keeps its credentials when another host's are registered.
        HttpClientManager.setProxy(server.getHostName(), server.getPort(), "http", new UserCredential("proxy", "pw"));
        HttpClientManager.registerHostCredential("other.example", -1, new UserCredential("ann", "pw"));
        HttpClientManager.setUserAgentInfo(null);
        // The 407 challenge makes the client retry with Proxy-Authorization built from the
        // credential passed to setProxy.
        server.enqueue(new MockResponse().setResponseCode(407).addHeader("Proxy-Authenticate", "Basic realm=\"proxy\""));
        server.enqueue(new MockResponse().setBody("proxy authenticated"));
        assertEquals("200 proxy authenticated", body(HttpRequestBuilder.forGet("http://map.example/tiles/2")));
        server.takeRequest();
        assertEquals("Basic cHJveHk6cHc=", server.takeRequest().getHeader("Proxy-Authorization"));

        // The JVM-wide default selector is saved here and restored in finally, so later tests see
        // the original.
        ProxySelector system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(server.getHostName(), server.getPort())));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        try {
            server.enqueue(new MockResponse().setBody("via system"));
            // With no explicit proxy the manager uses ProxySelector.getDefault, so this request
            // also reaches the mock server as a proxy.
            HttpClientManager.setProxy(null, 0, null, null);
            assertEquals("200 via system", body(HttpRequestBuilder.forGet("http://wms.example/wms")));
            assertEquals("GET http://wms.example/wms HTTP/1.1", server.takeRequest().getRequestLine());
        } finally {
            ProxySelector.setDefault(system);
        }
    }

    @Test
    public void trustStoresClientKeysAndBadKeystores() throws Exception {
        // Root CA that allows no intermediate CAs below it; it signs the server's leaf
        // certificate.
        HeldCertificate authority = new HeldCertificate.Builder().certificateAuthority(0).build();
        HeldCertificate localhost = new HeldCertificate.Builder().addSubjectAlternativeName(server.getHostName()).signedBy(authority).build();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(localhost).build().sslSocketFactory(), false);
        server.enqueue(new MockResponse().setBody("tls"));
        String url = server.url("/tls").toString();
        // The test CA is not trusted yet, so the handshake fails with SSLException.
        assertThrows(SSLException.class, () -> HttpClientManager.executeRequest(HttpRequestBuilder.forGet(url)));

        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("ca", authority.certificate());
        // Only the third argument, the trust store holding the CA, is given, and the handshake now
        // succeeds.
        HttpClientManager.setSslStores(null, null, trust);
        assertEquals("200 tls", body(HttpRequestBuilder.forGet(url)));

        HeldCertificate client = new HeldCertificate.Builder().commonName("client").build();
        KeyStore file = KeyStore.getInstance("PKCS12");
        file.load(null, null);
        // The client key and certificate are stored under the alias client and saved with the same
        // test password to a temporary PKCS12 file.
        file.setKeyEntry("client", client.keyPair().getPrivate(), "pw".toCharArray(), new Certificate[] {client.certificate()});
        File p12 = File.createTempFile("client", ".p12");
        try (FileOutputStream out = new FileOutputStream(p12)) {
            file.store(out, "pw".toCharArray());
        }
        CertificateConfig config = new CertificateConfig(p12.getPath(), "pw");
        // Before any request has built a client there is no store yet: the import makes one.
        java.lang.reflect.Field store = HttpClientManager.class.getDeclaredField("sClientStore");
        store.setAccessible(true);
        // The field is static, so the target object is null; clearing it recreates the case with
        // no store yet.
        store.set(null, null);
        HttpClientManager.importCertificate(config);
        assertTrue(config.isImported());
        assertEquals("client", config.getAlias());
        HttpClientManager.removeClientEntry("client");

        File garbage = File.createTempFile("bad", ".p12");
        Files.write(garbage.toPath(), "not a keystore".getBytes(StandardCharsets.US_ASCII));
        // Bytes that are not a PKCS12 keystore are reported as ArcGISKeyStoreException.
        assertThrows(ArcGISKeyStoreException.class, () -> HttpClientManager.importCertificate(new CertificateConfig(garbage.getPath(), "pw")));

        // reinitialize keeps the trust store set earlier, so the request still succeeds;
        // resetClientConfig drops it and the handshake fails again.
        HttpClientManager.reinitialize();
        server.enqueue(new MockResponse().setBody("still trusted"));
        assertEquals("200 still trusted", body(HttpRequestBuilder.forGet(url)));
        HttpClientManager.resetClientConfig();
        assertThrows(SSLException.class, () -> HttpClientManager.executeRequest(HttpRequestBuilder.forGet(url)));
    }
}

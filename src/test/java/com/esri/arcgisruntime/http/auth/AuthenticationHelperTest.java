/*
 * Tests the static helpers that decide whether a failed request needs credentials, take server
 * URLs apart and rebuild them, turn JSON error bodies and HTTP statuses into exceptions, follow
 * redirects, and probe a server for its authentication type. Most checks call a helper directly
 * with a hand-built exception or string, and the json helper builds the error envelope the helpers
 * parse. The last two tests start a MockWebServer so the probe makes real HTTP requests against
 * scripted replies. The portal URL on RequestContext and the authentication-type cache are static
 * state, so the tests reset them after use.
 */
package com.esri.arcgisruntime.http.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.esri.arcgisruntime.io.ArcGISKeyStoreException;
import com.esri.arcgisruntime.io.HttpResponseException;
import com.esri.arcgisruntime.io.JsonEmbeddedException;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalUser;
import com.esri.arcgisruntime.security.AuthenticationType;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLException;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.apache.hc.core5.http.ContentType;
import org.apache.hc.core5.http.io.entity.StringEntity;
import org.apache.hc.core5.http.message.BasicClassicHttpResponse;
import org.junit.Test;

public class AuthenticationHelperTest {
    /**
     * Builds the error body by plain concatenation with one details entry, so callers must pass a
     * message and details without quotes or backslashes.
     */
    private static JsonEmbeddedException json(int code, String message, String details) {
        return JsonEmbeddedException.fromJson("{\"error\":{\"code\":" + code + ",\"message\":\"" + message
                + "\",\"details\":[\"" + details + "\"]}}");
    }

    @Test
    public void needsAuthenticationForEachExceptionKindAndCode() {
        // A service context with no portal and no checker, so only the error itself decides the
        // answer.
        RequestContext service = new RequestContext("https://gis.example/arcgis/rest/services/a", null, null);
        // Code 200 counts as an authentication failure only through its details text: the same
        // code with other details gives false on the next line.
        assertTrue(AuthenticationHelper.needsAuthentication(json(200, "Not Authorized", "Invalid credentials"), service));
        assertFalse(AuthenticationHelper.needsAuthentication(json(200, "Not Authorized", "other"), service));
        // Code 400 counts when the message says a token could not be generated, even with empty
        // details.
        assertTrue(AuthenticationHelper.needsAuthentication(json(400, "Unable to generate token.", ""), service));
        for (int code : new int[] {401, 498, 499}) {
            assertTrue(AuthenticationHelper.needsAuthentication(json(code, "x", ""), service));
        }
        // 403: a service that its checker trusts does not; a portal that knows its user does not.
        assertTrue(AuthenticationHelper.needsAuthentication(json(403, "x", ""), service));
        // The checker lambda accepts every URL, which turns the same 403 that needed
        // authentication above into no need.
        assertFalse(AuthenticationHelper.needsAuthentication(json(403, "x", ""),
                new RequestContext("https://gis.example/a", null, url -> true)));
        Portal portal = new Portal("https://portal.example");
        // The same Portal object gives opposite answers before and after setUser, so the helper
        // reads the portal's user at call time rather than when the context is built.
        assertTrue(AuthenticationHelper.needsAuthentication(json(403, "x", ""), new RequestContext(portal.getUri(), portal, null)));
        portal.setUser(new PortalUser("ann"));
        assertFalse(AuthenticationHelper.needsAuthentication(json(403, "x", ""), new RequestContext(portal.getUri(), portal, null)));

        // Errors that are not JSON are judged by kind: an SSL handshake error, HTTP 499 and a
        // key-store error count, while HTTP 500 and a plain IOException do not.
        assertTrue(AuthenticationHelper.needsAuthentication(new SSLException("handshake"), service));
        assertTrue(AuthenticationHelper.needsAuthentication(new HttpResponseException(499, "token"), service));
        assertFalse(AuthenticationHelper.needsAuthentication(new HttpResponseException(500, "error"), service));
        assertTrue(AuthenticationHelper.needsAuthentication(new ArcGISKeyStoreException("bad", null), service));
        assertFalse(AuthenticationHelper.needsAuthentication(new IOException("other"), service));
    }

    @Test
    public void urlHelpers() throws Exception {
        assertEquals("https://gis.example/arcgis", AuthenticationHelper.getBaseUrl("https://gis.example/arcgis/rest/services/Water/MapServer"));
        // The server key keeps a non-default port and the path before /sharing: here port 8443 and
        // "/portal" stay, while the next URL has neither and gives the bare host.
        assertEquals("gis.example:8443/portal", AuthenticationHelper.getServerKey(new URL("https://gis.example:8443/portal/sharing/rest/info")));
        assertEquals("gis.example", AuthenticationHelper.getServerKey(new URL("https://gis.example/sharing/rest/info")));
        // An empty URL gives null rather than throwing.
        assertNull(AuthenticationHelper.getBaseUrl(""));
        assertEquals("example.com", AuthenticationHelper.getHostName("https://WWW.Example.com/x"));
        assertEquals("", AuthenticationHelper.getHostName("not a url"));
        assertEquals("https://a.example/x", AuthenticationHelper.toHttps("http://a.example/x"));
        assertEquals("https://a.example", AuthenticationHelper.toHttps("a.example"));
        // Two different subdomains of arcgis.com are expected to count as the same host.
        assertTrue(AuthenticationHelper.isSameHost("https://www.arcgis.com/a", "https://services.arcgis.com/b"));
        assertFalse(AuthenticationHelper.isSameHost("https://a.example/a", "https://b.example/b"));
        assertTrue(AuthenticationHelper.isInsecureArcgisUrl("http://services.arcgisonline.com/x"));
        assertEquals("ann@DOMAIN", AuthenticationHelper.normalizeUsername("DOMAIN\\ann"));
        // The portal URL is static on RequestContext, so it is cleared in the finally block to
        // keep it from leaking into other tests.
        RequestContext.setPortalUrl("https://portal.example/portal");
        try {
            assertTrue(AuthenticationHelper.isPortalUrl("https://portal.example/portal/sharing/rest"));
            assertFalse(AuthenticationHelper.isPortalUrl("https://other.example/"));
        } finally {
            RequestContext.setPortalUrl(null);
        }
    }

    @Test
    public void tokenErrorsJsonErrorsAndHttpStatuses() throws Exception {
        assertTrue(AuthenticationHelper.isTokenExpired(json(498, "Invalid token.", "")));
        assertFalse(AuthenticationHelper.isTokenExpired(new IOException()));
        assertTrue(AuthenticationHelper.isRefreshTokenInvalid(json(498, "invalid refresh_token", "")));
        assertTrue(AuthenticationHelper.isTokenRequired(json(499, "Token Required", "")));

        // A body without an error key passes without throwing.
        AuthenticationHelper.throwIfJsonError("{\"result\":\"ok\",\"items\":[]}");
        // A JSON error code stays a JsonEmbeddedException for 400 but becomes an
        // HttpResponseException for 404.
        assertEquals(400, assertThrows(JsonEmbeddedException.class,
                () -> AuthenticationHelper.throwIfJsonError("{\"error\":{\"code\":400,\"message\":\"bad\",\"details\":[]}}")).getCode());
        assertEquals(404, assertThrows(HttpResponseException.class,
                () -> AuthenticationHelper.throwIfJsonError("{\"error\":{\"code\":404,\"message\":\"gone\",\"details\":[]}}")).getStatusCode());

        // A 401 status becomes an HttpResponseException, while 403 becomes a JsonEmbeddedException
        // carrying the code.
        assertEquals(401, assertThrows(HttpResponseException.class, () -> AuthenticationHelper.checkHttpStatus(401, "x")).getStatusCode());
        assertEquals(403, assertThrows(JsonEmbeddedException.class, () -> AuthenticationHelper.checkHttpStatus(403, "denied")).getCode());
        // A 200 whose body reads "SSL Required" still throws, with a period appended to the reason
        // phrase; a 200 with "{}" passes.
        assertEquals("SSL Required.", assertThrows(HttpResponseException.class,
                () -> AuthenticationHelper.checkHttpStatus(200, "SSL Required")).getReasonPhrase());
        AuthenticationHelper.checkHttpStatus(200, "{}");
    }

    @Test
    public void redirectsContentLengthsAndTheAuthTypeCache() throws Exception {
        // The reason phrase carries the redirect target, a relative path with a two-parameter
        // query.
        HttpResponseException moved = new HttpResponseException(302, "/arcgis/login?next=a&b=c");
        assertTrue(AuthenticationHelper.isRedirect(moved));
        assertFalse(AuthenticationHelper.isRedirect(new HttpResponseException(404, "x")));
        Map<String, String> params = new HashMap<>();
        // With a parameter map and true, the query is split into the map and the returned URL has
        // no query; with null and false the query stays on the URL.
        assertEquals("https://gis.example/arcgis/login",
                AuthenticationHelper.getRedirectUrl("https://gis.example/arcgis/rest", moved, params, true));
        assertEquals(Map.of("next", "a", "b", "c"), params);
        // A relative target keeps the port of the URL that was redirected.
        assertEquals("https://gis.example:8443/arcgis/login?next=a&b=c",
                AuthenticationHelper.getRedirectUrl("https://gis.example:8443/arcgis/rest", moved, null, false));

        BasicClassicHttpResponse response = new BasicClassicHttpResponse(200);
        response.setEntity(new StringEntity("12345", ContentType.TEXT_PLAIN));
        // The entity reports its own length, five bytes here.
        assertEquals(5, AuthenticationHelper.getContentLength(response));
        BasicClassicHttpResponse unknown = new BasicClassicHttpResponse(200);
        // Length -1 marks the entity length as unknown, so the size is taken from the
        // Content-Disposition header instead: 2048.
        unknown.setEntity(new org.apache.hc.core5.http.io.entity.InputStreamEntity(new java.io.ByteArrayInputStream(new byte[0]), -1, null));
        unknown.addHeader("Content-Disposition", "attachment; size=2048");
        assertEquals(2048, AuthenticationHelper.getContentLength(unknown));

        try (MockWebServer server = new MockWebServer()) {
            // One queued 401 reply makes the probe report HTTP and store that type in the cache
            // for this URL.
            server.enqueue(new MockResponse().setResponseCode(401).setBody("{}"));
            String url = server.url("/arcgis/rest/services/Water/MapServer").toString();
            assertEquals(AuthenticationType.HTTP, AuthenticationHelper.getAuthenticationType(url, false));
            assertEquals(AuthenticationType.HTTP, AuthenticationHelper.getAuthTypeForUrl(url));
            // Removing by type drops the cached entry, so the lookup on the next line gives null.
            AuthenticationHelper.removeAuthType(AuthenticationType.HTTP);
            assertNull(AuthenticationHelper.getAuthTypeForUrl(url));

            // After the cache is cleared the next probe reads this JSON reply and is expected to
            // report TOKEN.
            server.enqueue(new MockResponse().setBody("{\"currentVersion\":10.9}"));
            assertEquals(AuthenticationType.TOKEN, AuthenticationHelper.getAuthenticationType(url, true));
        }
        // An empty URL is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> AuthenticationHelper.getAuthenticationType("", false));
    }

    /**
     * The timeout stops the test if the lookup never leaves the redirect loop.
     */
    @Test(timeout = 60000)
    public void aRedirectCycleEndsTheLookup() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Every request gets a 302 to the same path, so following redirects never
                    // reaches a final reply.
                    return new MockResponse().setResponseCode(302).addHeader("Location", "/arcgis/rest/services/loop");
                }
            });
            String url = server.url("/arcgis/rest/services/Water/MapServer").toString();
            assertEquals(AuthenticationType.UNKNOWN, AuthenticationHelper.getAuthenticationType(url, false));
            // Exactly 21 requests are expected, the first one plus 20 redirected ones, before the
            // lookup gives up with UNKNOWN.
            assertEquals(21, server.getRequestCount());
        }
    }
}

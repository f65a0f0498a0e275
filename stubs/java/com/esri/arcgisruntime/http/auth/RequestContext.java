// Stand-in for the map SDK's internal helpers (outside code that no registry serves).
// The context of one request, and the client that requests run through.
package com.esri.arcgisruntime.http.auth;

import com.esri.arcgisruntime.http.client.HttpClientManager;
import com.esri.arcgisruntime.http.client.HttpRequestBuilder;
import com.esri.arcgisruntime.internal.http.TrustChecker;
import com.esri.arcgisruntime.io.HttpResponseException;
import com.esri.arcgisruntime.io.RemoteResource;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.function.Consumer;

import org.apache.hc.core5.http.ClassicHttpResponse;
import org.apache.hc.core5.http.Header;

public class RequestContext {
    private static String portalUrl;
    private final String url;
    private final RemoteResource remoteResource;
    private final TrustChecker trustChecker;

    public RequestContext(String url, RemoteResource remoteResource, TrustChecker trustChecker) {
        this.url = url;
        this.remoteResource = remoteResource;
        this.trustChecker = trustChecker;
    }

    public String getUrl() {
        return url;
    }

    public RemoteResource getRemoteResource() {
        return remoteResource;
    }

    public TrustChecker getTrustChecker() {
        return trustChecker;
    }

    public static String getPortalUrl() {
        return portalUrl;
    }

    public static void setPortalUrl(String url) {
        portalUrl = url;
    }

    public static Client getHttpClient() {
        return new Client();
    }

    /** Runs requests through HttpClientManager. */
    public static class Client {
        /**
         * The response's body; the response goes to the listener first. A status that is not a
         * success throws HttpResponseException: a redirect's reason is its location.
         */
        public InputStream execute(HttpRequestBuilder request, Consumer<ClassicHttpResponse> listener) throws IOException {
            ClassicHttpResponse response = HttpClientManager.executeRequest(request);
            listener.accept(response);
            int status = response.getCode();
            if (status == 301 || status == 302) {
                Header location = response.getFirstHeader("Location");
                throw new HttpResponseException(status, location == null ? "" : location.getValue());
            }
            if (status < 200 || status >= 300) {
                throw new HttpResponseException(status, response.getReasonPhrase());
            }
            return response.getEntity() == null ? new ByteArrayInputStream(new byte[0]) : response.getEntity().getContent();
        }
    }
}

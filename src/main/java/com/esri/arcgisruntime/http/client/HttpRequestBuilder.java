package com.esri.arcgisruntime.http.client;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.http.auth.AuthenticationHelper;
import com.esri.arcgisruntime.io.RequestConfiguration;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.hc.core5.http.ContentType;
import org.apache.hc.core5.http.HttpEntity;
import org.apache.hc.core5.http.HttpHeaders;
import org.apache.hc.core5.http.NameValuePair;
import org.apache.hc.core5.http.io.entity.ByteArrayEntity;
import org.apache.hc.core5.net.URLEncodedUtils;

/**
 * Builder class to create an HttpRequest.
 */
public final class HttpRequestBuilder {
    private com.esri.arcgisruntime.internal.apachehttp.client5.http.m.g.c_2 mRequest;
    private com.esri.arcgisruntime.internal.apachehttp.client5.http.n.b mRequestConfig;
    private String mUrl;
    private Iterable<NameValuePair> mParams;

    /**
     * Create an HttpRequestBuilder for a particular URL.
     *
     * @param url the url the URL to be called
     */
    public static HttpRequestBuilder forGet(String url) {
        // Insecure ArcGIS URLs are upgraded to https before encoding, and mUrl keeps the upgraded
        // but not yet encoded form.
        if (AuthenticationHelper.isInsecureArcgisUrl(url)) {
            url = AuthenticationHelper.toHttps(url);
        }

        HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
        requestBuilder.mUrl = url;
        requestBuilder.mRequest = new com.esri.arcgisruntime.internal.apachehttp.client5.http.m.g.a_2(AuthenticationHelper.encodeUrl(url));

        return requestBuilder;
    }

    /**
     * Create an HttpRequestBuilder for a particular URL.
     *
     * @param url the url the URL to be called
     */
    public static HttpRequestBuilder forPost(String url) {
        // Follows the same https upgrade and encoding rule as forGet.
        if (AuthenticationHelper.isInsecureArcgisUrl(url)) {
            url = AuthenticationHelper.toHttps(url);
        }

        HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
        requestBuilder.mUrl = url;
        requestBuilder.mRequest = new com.esri.arcgisruntime.internal.apachehttp.client5.http.m.g.b(AuthenticationHelper.encodeUrl(url));

        return requestBuilder;
    }

    /**
     * Get the request config associated with this request.
     */
    protected com.esri.arcgisruntime.internal.apachehttp.client5.http.n.b getRequestConfig() {
        return mRequestConfig;
    }

    @Override
    public String toString() {
        return mUrl;
    }

    /**
     * Create an HttpRequestBuilder for a particular URL.
     *
     * @param url    the url the URL to be called
     * @param entity the body of the post request
     */
    public static HttpRequestBuilder forPostWithEntity(String url, org.apache.hc.core5.http.HttpEntity entity) {
        // Follows the same https upgrade and encoding rule as forGet; the entity is attached as
        // given.
        if (AuthenticationHelper.isInsecureArcgisUrl(url)) {
            url = AuthenticationHelper.toHttps(url);
        }

        HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
        requestBuilder.mUrl = url;
        com.esri.arcgisruntime.internal.apachehttp.client5.http.m.g.b post = new com.esri.arcgisruntime.internal.apachehttp.client5.http.m.g.b(AuthenticationHelper.encodeUrl(url));

        post.setEntity(entity);

        requestBuilder.mRequest = post;

        return requestBuilder;
    }

    /**
     * Get the HttpUriRequest associated with this request.
     */
    protected com.esri.arcgisruntime.internal.apachehttp.client5.http.m.g.c_2 getRequest() {
        return mRequest;
    }

    /**
     * Add the given header to the request.
     *
     * @param key   the header name
     * @param value the header value
     * @return this request builder
     */
    public HttpRequestBuilder addHeader(String key, String value) {
        mRequest.addHeader(key, value);

        return this;
    }

    /**
     * Set the form parameters of this request.
     *
     * @param formParams the form parameters
     * @return this request builder
     */
    public HttpRequestBuilder setFormParams(final Iterable<NameValuePair> formParams) {
        return setFormParamsWithCharset(formParams, null);
    }

    /**
     * Set the form parameters of this request.
     *
     * @param formParams the form parameters
     * @param charset    the params encoding, defaults to ISO-8859-1 if <code>null</code>
     * @return this request builder
     */
    public HttpRequestBuilder setFormParamsWithCharset(final Iterable<NameValuePair> formParams, final Charset charset) {
        // A null charset means ISO-8859-1, which is used both to encode the parameters and in the
        // Content-Type header.
        final Charset chset = (charset != null) ? charset : Charset.forName("ISO_8859_1");
        // Only POST requests can carry a form body.
        if (!(mRequest instanceof com.esri.arcgisruntime.internal.apachehttp.client5.http.m.g.b))
            throw new IllegalStateException("GET method does not support enclosing entities.");
        this.mParams = formParams;

        List<NameValuePair> formParamList = new ArrayList<>();
        // Copies the Iterable into a list because URLEncodedUtils.format requires a List.
        for (NameValuePair formParam : formParams) {
            formParamList.add(formParam);
        }
        final String content = encodeParams(formParamList, chset.name());
        final ContentType contentType = ContentType.create("application/x-www-form-urlencoded", chset);
        byte[] contentBinaryData;
        try {
            contentBinaryData = content.getBytes(chset.name());
        } catch (final UnsupportedEncodingException e) {
            // Kept as a fallback, but it cannot be reached in practice because the charset name
            // comes from an existing Charset.
            contentBinaryData = content.getBytes();
        }

        HttpEntity entity = newByteArrayEntity(contentBinaryData, contentType);
        ((com.esri.arcgisruntime.internal.apachehttp.client5.http.m.g.b) mRequest).setEntity(entity);

        return this;
    }

    /**
     * Set a {@link RequestConfiguration} associated with this request.
     *
     * @param requestConfig the request configuration to set
     * @return this request builder
     */
    public HttpRequestBuilder setConfiguration(final RequestConfiguration requestConfig) {
        // add the common settings to the default configuration
        com.esri.arcgisruntime.internal.apachehttp.client5.http.n.b commonConfig = DefaultRequestConfig.getDefaultConfig();
        // A null configuration uses the shared defaults and adds no headers.
        if (requestConfig == null) {
            // set the default configuration and return
            mRequestConfig = commonConfig;
        } else {
            // build per request configuration based on the common configuration
            com.esri.arcgisruntime.internal.apachehttp.client5.http.n.b.a_2 requestConfigBuilder = com.esri.arcgisruntime.internal.apachehttp.client5.http.n.b.a(commonConfig);

            // Only the connection timeout is overridden; every other default is kept.
            requestConfigBuilder.a(requestConfig.getConnectionTimeout(),
                    TimeUnit.MILLISECONDS);
            mRequestConfig = requestConfigBuilder.a();

            if (requestConfig.getHeaders() != null) {
                for (Map.Entry<String, String> header : requestConfig.getHeaders().entrySet()) {

                    // Referer headers are matched without regard to case and are never sent.
                    if (header.getKey().equalsIgnoreCase(HttpHeaders.REFERER)) {
                        // Referer headers are skipped
                    } else if (header.getKey().equals(HttpHeaders.USER_AGENT)) {
                        // The caller's value is appended after the runtime agent, so the runtime
                        // identifier is always kept first.
                        mRequest.setHeader(HttpHeaders.USER_AGENT,
                                ArcGISRuntimeEnvironment.getUserAgent() +
                                        (header.getValue() != null ? " " + header.getValue() : ""));
                    } else {
                        mRequest.addHeader(header.getKey(), header.getValue());
                    }
                }
            }
        }

        return this;
    }

    private static HttpEntity newByteArrayEntity(byte[] contentBinaryData, ContentType contentType) {
        return new ByteArrayEntity(contentBinaryData, contentType);
    }

    /**
     * @param parameters the parameters
     * @param charset    the charset
     * @return the encoded String
     */
    private static String encodeParams(final List<NameValuePair> parameters, final String charset) {
        return URLEncodedUtils.format(parameters, Charset.forName(charset));
    }

    /**
     * Aborts this request if it has started.
     */
    public void abort() {
        // Throws NullPointerException if no request has been created, since mRequest is set only
        // by the static factories.
        mRequest.a();
    }
}

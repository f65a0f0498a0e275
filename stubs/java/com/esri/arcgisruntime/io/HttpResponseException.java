// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.io;

import java.io.IOException;

/** An HTTP status that is not a success; for a redirect the reason phrase is the location. */
public class HttpResponseException extends IOException {
    private final int statusCode;
    private final String reasonPhrase;
    private final byte[] responseData;

    public HttpResponseException(int statusCode, String reasonPhrase) {
        this(statusCode, reasonPhrase, null);
    }

    public HttpResponseException(int statusCode, String reasonPhrase, byte[] responseData) {
        super(reasonPhrase);
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
        this.responseData = responseData;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public byte[] getResponseData() {
        return responseData;
    }
}

// Stand-in for the map SDK's internal helpers (outside code that no registry serves).
package com.esri.arcgisruntime.internal.http;

public class ConnectionContext {
    private final String url;

    public ConnectionContext(String url, Object credential, Object requestConfiguration) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.io;

import java.util.HashMap;
import java.util.Map;

public class RequestConfiguration {
    private int connectionTimeout = 30000;
    private final Map<String, String> headers = new HashMap<>();

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}

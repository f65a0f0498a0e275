// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime;

public interface ApiKeyResource {
    String getApiKey();

    void setApiKey(String apiKey);
}

// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.io;

public interface RemoteResource {
    String getUri();
}

// Stand-in for the map SDK's API types (outside code that no registry serves).
package com.esri.arcgisruntime.io;

import java.io.IOException;

public class ArcGISKeyStoreException extends IOException {
    public ArcGISKeyStoreException(String message, Throwable cause) {
        super(message, cause);
    }
}

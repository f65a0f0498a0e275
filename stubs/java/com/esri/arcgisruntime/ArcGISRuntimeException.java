// Stand-in for the map SDK's ArcGISRuntimeException (outside code that no registry serves).
package com.esri.arcgisruntime;

public class ArcGISRuntimeException extends RuntimeException {
    public ArcGISRuntimeException(String message) {
        super(message);
    }

    public static ArcGISRuntimeException createFromInternal(com.esri.arcgisruntime.internal.jni.CoreError error) {
        return error == null ? null : new ArcGISRuntimeException(error.getMessage());
    }
}

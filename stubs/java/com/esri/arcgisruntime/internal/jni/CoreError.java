// Stand-in for the map SDK's native core (outside code that no registry serves): it stores what it is given and hands it back.
package com.esri.arcgisruntime.internal.jni;

public class CoreError {
    private final String message;

    public CoreError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

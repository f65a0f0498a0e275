// Stand-in for the map SDK's native core (outside code that no registry serves): it stores what it is given and hands it back.
package com.esri.arcgisruntime.internal.jni;

/** The monitor's status callback. */
public interface y2 {
    void a(x2 status);
}

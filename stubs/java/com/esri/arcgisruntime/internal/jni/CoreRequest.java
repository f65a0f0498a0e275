// Stand-in for the map SDK's native request (outside code that no registry serves): the stand-in
// core makes no requests.
package com.esri.arcgisruntime.internal.jni;

public class CoreRequest {
}

/*
 * Receives a status code and the reported coordinate system.
 */
package com.melvelia.sdk.core;

public interface IRtcmSDKGetCoordSysCallback {
    public void onResult(int statusCode, CoordSysInfo coordSysInfo);
}

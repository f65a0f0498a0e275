/*
 * Receives only a status code after a set-coordinate call.
 */
package com.melvelia.sdk.core;

public interface IRtcmSDKSetCoordCallback {
    public void onResult(int statusCode);
}

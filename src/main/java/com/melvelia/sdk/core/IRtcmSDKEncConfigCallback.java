/*
 * Callback that receives an int type code with a byte array.
 */
package com.melvelia.sdk.core;

public interface IRtcmSDKEncConfigCallback {
    public void onEncConfig(int type, byte[] encConfig);
}

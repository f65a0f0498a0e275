/*
 * Callback that receives an int result code from an audit request.
 */
package com.melvelia.sdk.core;

public interface IRtcmSDKAuditDSKCallback {
    public void onResult(int resCode);
}

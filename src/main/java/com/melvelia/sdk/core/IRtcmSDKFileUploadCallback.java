/*
 * Callback that receives a FileConfig with int state and progress values.
 */
package com.melvelia.sdk.core;

public interface IRtcmSDKFileUploadCallback {
    public void onFileUpload(FileConfig fileConfig, int state, int progress);
}

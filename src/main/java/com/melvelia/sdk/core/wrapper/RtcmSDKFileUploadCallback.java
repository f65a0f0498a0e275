/*
 * Passes a file upload outcome (its FileConfig, status code and size) to the wrapped callback on
 * the given Handler's thread rather than the caller's.
 */
package com.melvelia.sdk.core.wrapper;

import android.os.Handler;

import com.melvelia.sdk.core.FileConfig;
import com.melvelia.sdk.core.IRtcmSDKFileUploadCallback;

public class RtcmSDKFileUploadCallback {
    private final Handler mHandler;
    private final IRtcmSDKFileUploadCallback mIFileUploadCallback;
    public RtcmSDKFileUploadCallback(Handler handler, IRtcmSDKFileUploadCallback callback) {
        this.mHandler = handler;
        this.mIFileUploadCallback = callback;
    }

    public void onFileUpload(final FileConfig fileConfig, final int statusCode, final int size) {
       // onFileUpload returns as soon as the task is queued, and the callback runs later with the
       // captured values.
       mHandler.post(new Runnable() {
           @Override
           public void run() {
               mIFileUploadCallback.onFileUpload(fileConfig, statusCode, size);
           }
       });

    }
}

/*
 * Reposts a single status code to the wrapped callback so that it runs on the given Handler's
 * thread instead of the caller's.
 */
package com.melvelia.sdk.core.wrapper;

import android.os.Handler;

import com.melvelia.sdk.core.IRtcmSDKSetCoordCallback;

public class RtcmSDKSetCoordCallback {
    private final Handler mHandler;
    private final IRtcmSDKSetCoordCallback mIRtcmSDKSetCoordCallback;

    public RtcmSDKSetCoordCallback(Handler handler, IRtcmSDKSetCoordCallback callback){
        this.mHandler = handler;
        this.mIRtcmSDKSetCoordCallback = callback;
    }

    public void onResult(final int statusCode) {
        // Even when called on the Handler's own thread, the call is deferred until the current
        // message finishes.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mIRtcmSDKSetCoordCallback.onResult(statusCode);
            }
        });
    }
}

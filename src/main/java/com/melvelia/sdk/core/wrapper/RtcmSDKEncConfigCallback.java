/*
 * Delivers a type code and a byte payload to the wrapped callback on the Handler's thread rather
 * than the caller's.
 */
package com.melvelia.sdk.core.wrapper;

import android.os.Handler;

import com.melvelia.sdk.core.IRtcmSDKEncConfigCallback;

public class RtcmSDKEncConfigCallback {
    private final Handler mHandler;
    private final IRtcmSDKEncConfigCallback mIRtcmSDKEncConfigCallback;

    public RtcmSDKEncConfigCallback(Handler handler, IRtcmSDKEncConfigCallback callback){
        this.mHandler = handler;
        this.mIRtcmSDKEncConfigCallback = callback;
    }

    public void onEncConfig(final int type, final byte[] data) {
        // The same array reference reaches the receiver only later, so writes to it after this
        // call are seen there.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mIRtcmSDKEncConfigCallback.onEncConfig(type, data);
            }
        });
    }
}

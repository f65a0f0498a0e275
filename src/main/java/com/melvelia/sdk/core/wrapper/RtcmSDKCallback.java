/*
 * Moves four kinds of events (data, status, auth and start) from the calling thread onto the
 * Handler's thread, where each is passed unchanged to the same wrapped callback. Every method
 * posts to one Handler, so the receiver's methods run one at a time on that thread.
 */
package com.melvelia.sdk.core.wrapper;

import android.os.Handler;

import com.melvelia.sdk.core.CapInfo;
import com.melvelia.sdk.core.IRtcmSDKCallback;

import java.util.List;

public class RtcmSDKCallback {
    private final Handler mHandler;
    private final IRtcmSDKCallback mIRtcmSDKCallback;

    public RtcmSDKCallback(Handler handler, IRtcmSDKCallback callback){
        this.mHandler = handler;
        this.mIRtcmSDKCallback = callback;
    }

    /**
     * The byte array is not copied, so a caller that reuses the buffer after onData returns may
     * change what the receiver reads.
     */
    public void onData(final int dataType,final byte[] data) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mIRtcmSDKCallback.onData(dataType, data);
            }
        });
    }

    public void onStatus(final int code) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mIRtcmSDKCallback.onStatus(code);
            }
        });
    }

    public void onAuth(final int code, final List<CapInfo> caps) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mIRtcmSDKCallback.onAuth(code, caps);
            }
        });
    }

    public void onStart(final int code, final int capId){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mIRtcmSDKCallback.onStart(code, capId);
            }
        });
    }

}

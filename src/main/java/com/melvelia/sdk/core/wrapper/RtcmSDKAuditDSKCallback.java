/*
 * Hands a status code to the wrapped callback on the given Handler's thread instead of the
 * caller's.
 */
package com.melvelia.sdk.core.wrapper;

import android.os.Handler;

import com.melvelia.sdk.core.IRtcmSDKAuditDSKCallback;

public class RtcmSDKAuditDSKCallback {
    private final Handler mHandler;
    private final IRtcmSDKAuditDSKCallback mRtcmSDKAuditDSKCallbackHandler;

    public RtcmSDKAuditDSKCallback(Handler handler, IRtcmSDKAuditDSKCallback callback) {
        this.mHandler = handler;
        this.mRtcmSDKAuditDSKCallbackHandler = callback;
    }

    public void onResult(final int statusCode) {
        // The call is queued rather than run now, so the receiver gets the code once that thread's
        // loop reaches it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mRtcmSDKAuditDSKCallbackHandler.onResult(statusCode);
            }
        });
    }
}

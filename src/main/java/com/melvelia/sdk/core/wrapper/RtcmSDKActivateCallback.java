/*
 * Forwards an activation result to the wrapped callback on the Handler's thread instead of the
 * calling thread.
 */
package com.melvelia.sdk.core.wrapper;

import android.os.Handler;

import com.melvelia.sdk.core.ActivateResult;
import com.melvelia.sdk.core.IRtcmSDKActivateCallback;

import java.util.List;

public class RtcmSDKActivateCallback{
    private final Handler mHandler;
    private final IRtcmSDKActivateCallback mIRtcmSDKActivateCallback;

    public RtcmSDKActivateCallback(Handler handler, IRtcmSDKActivateCallback callback){
        this.mHandler = handler;
        this.mIRtcmSDKActivateCallback = callback;
    }

    public void onResult(int code, List<ActivateResult> list) {
        // post only queues the call, so the receiver never runs inside onResult, and the list
        // reference is handed over as is.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mIRtcmSDKActivateCallback.onResult(code, list);
            }
        });
    }
}

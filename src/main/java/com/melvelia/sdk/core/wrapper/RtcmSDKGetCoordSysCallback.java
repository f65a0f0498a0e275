/*
 * Carries a status code and a CoordSysInfo result over to the Handler's thread and hands both, as
 * received, to the wrapped callback.
 */
package com.melvelia.sdk.core.wrapper;

import android.os.Handler;

import com.melvelia.sdk.core.CoordSysInfo;
import com.melvelia.sdk.core.IRtcmSDKGetCoordSysCallback;

public class RtcmSDKGetCoordSysCallback {
    private final Handler mHandler;
    private final IRtcmSDKGetCoordSysCallback mIRtcmSDKGetCoordSysCallback;

    public RtcmSDKGetCoordSysCallback(Handler handler, IRtcmSDKGetCoordSysCallback callback) {
        this.mHandler = handler;
        this.mIRtcmSDKGetCoordSysCallback = callback;
    }

    public void onResult(final int statusCode, final CoordSysInfo coordInfo) {
        // Nothing here checks statusCode, so coordInfo is forwarded whatever the code says, null
        // included.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mIRtcmSDKGetCoordSysCallback.onResult(statusCode, coordInfo);
            }
        });

    }
}

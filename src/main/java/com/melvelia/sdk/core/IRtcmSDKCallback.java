package com.melvelia.sdk.core;

import java.util.List;

/**
 * General SDK events, delivered on the looper from SDKConfig.
 */
public interface IRtcmSDKCallback {
    /**
     * Callbacks share one looper, so a slow handler delays every later event.
     */
    void onData(int dataType, byte[] data);

    void onStatus(int code);

    void onAuth(int code, List<CapInfo> caps);

    void onStart(int code, int capId);
}

/*
 * Activation callback that receives a status code and a list of per-capability results.
 */
package com.melvelia.sdk.core;

import java.util.List;

public interface IRtcmSDKActivateCallback {
    public void onResult(int code, List<ActivateResult> results);
}

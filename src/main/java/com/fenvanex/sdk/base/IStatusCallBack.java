/*
 * Has one method, so a lambda can take each status code.
 */
package com.fenvanex.sdk.base;

/**
 * SDK 状态回调
 */
public interface IStatusCallBack {
    void onStatus(int code);
}

/*
 * Takes a numeric code and a message; LocationListener inherits it.
 */
package com.lanlanix.device.listener;

/**
 * 错误监听
 */
public interface OnErrorListener {
    void onError(int code, String message);
}

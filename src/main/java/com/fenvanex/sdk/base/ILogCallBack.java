package com.fenvanex.sdk.base;

/**
 * 日志回调
 */
public interface ILogCallBack {
}

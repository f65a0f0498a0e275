package com.fenvanex.sdk.base;

/**
 * 差分数据回调
 */
public interface IDiffDataCallBack {
}

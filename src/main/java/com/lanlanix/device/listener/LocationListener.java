/*
 * Implementers must also provide onError, inherited from OnErrorListener.
 */
package com.lanlanix.device.listener;

import com.lanlanix.device.bean.WLocation;

/**
 * 定位信息监听，同时接收设备与差分的错误
 */
public interface LocationListener extends OnErrorListener {
    void onLocationChanged(WLocation location);
}

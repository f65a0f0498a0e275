package com.lanlanix.device.listener;

/**
 * QX通信信息回调
 */
public interface QXReceiverListener {
    /**
     * 模块数据回调
     */
    void ModuleSendCallback(byte[] status);
    /**
     * NMEA 回调
     */
    void onNMEAReceive(long timestamp,String gga);

    /**
     * 通信状态变化
     */
    void onStatusCallback(int status);
}

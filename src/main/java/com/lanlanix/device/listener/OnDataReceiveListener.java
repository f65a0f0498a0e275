/*
 * Has seven methods, so an implementer must supply all of them, usually in an anonymous class.
 * Parsed objects, raw sentences, outgoing bytes and errors each arrive through their own method.
 */
package com.lanlanix.device.listener;

import com.lanlanix.device.bean.DeviceInfo;
import com.lanlanix.device.bean.DeviceMessage;
import com.lanlanix.device.bean.Satellite;
import com.lanlanix.device.bean.WLocation;

/**
 * 解析库的回调
 */
public interface OnDataReceiveListener {
    void onMessageReceiver(DeviceMessage message);

    void onNMEAReceiver(String nmea);

    void onSatelliteListener(Satellite[] satellites);

    void onLocationChanged(WLocation wLocation);

    void onDeviceInfoReceiver(DeviceInfo deviceInfo);

    void onOutputListener(byte[] data);

    void onError(int code, String message);
}

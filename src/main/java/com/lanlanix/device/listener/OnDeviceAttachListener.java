/*
 * Has one method, which receives the serial driver of the attached device.
 */
package com.lanlanix.device.listener;

import com.hoho.android.usbserial.driver.UsbSerialDriver;

/**
 * 设备接入监听
 */
public interface OnDeviceAttachListener {
    void onDeviceAttach(UsbSerialDriver driver);
}

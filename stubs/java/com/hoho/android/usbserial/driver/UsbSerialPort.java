// Stand-in for usb-serial-for-android (not served): a small replacement over Android's USB API.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;

public interface UsbSerialPort {
    void open(UsbDeviceConnection connection) throws IOException;

    void setDTR(boolean value) throws IOException;

    /** Blocks until data arrives; the number of bytes read into dest. */
    int read(byte[] dest, int timeout) throws IOException;

    void write(byte[] src, int timeout) throws IOException;

    void close() throws IOException;
}

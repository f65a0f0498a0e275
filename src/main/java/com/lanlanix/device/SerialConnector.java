/*
 * Opens the first port of a USB serial driver and starts a background reader that delivers data to
 * the given SerialConnection. On success the returned connector holds that connection. On any
 * failure it logs the error, closes the USB device connection if one was opened and returns null.
 */
package com.lanlanix.device;

import android.content.Context;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.hoho.android.usbserial.util.SerialInputOutputManager;

/**
 * 打开指定 USB 串口，连接设备
 */
public class SerialConnector {

    public SerialConnection connection;

    public static SerialConnector open(Context context, UsbSerialDriver driver, SerialConnection listener) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

        UsbDeviceConnection connection = null;
        try {
            connection = manager.openDevice(driver.getDevice());
            UsbSerialPort port = driver.getPorts().get(0);
            port.open(connection);
            port.setDTR(true);
            SerialConnector serialDevice = new SerialConnector();
            listener.port = port;
            listener.ioManager = new SerialInputOutputManager(port, listener);
            // Each read waits at most 500 ms.
            listener.ioManager.setReadTimeout(500);
            listener.ioManager.start();
            serialDevice.connection = listener;
            return serialDevice;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from openDevice onward ends here, so callers must handle the null
            // result.
            if (connection != null) connection.close();
        }
        return null;
    }
}

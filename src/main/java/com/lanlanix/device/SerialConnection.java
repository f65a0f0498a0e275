/*
 * USB serial listener for the receiver. Each chunk read by the I/O manager is fed to the native
 * parser through BDPJni.injectData, and a read-loop failure reports error 1001 and disconnects the
 * whole device. SerialConnector fills in the port and manager; close stops the manager before
 * closing the port.
 */
package com.lanlanix.device;

import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.hoho.android.usbserial.util.SerialInputOutputManager;
import com.lanlanix.device.bdp.BDPJni;
import com.lanlanix.device.listener.OnErrorListener;

import java.io.IOException;

/**
 * USB 串口连接，与设备的连接
 */
public class SerialConnection implements SerialInputOutputManager.Listener {

    public SerialInputOutputManager ioManager;
    public OnErrorListener errorListener;
    public UsbSerialPort port;

    @Override
    public void onRunError(Exception e) {
        e.printStackTrace();
        if (errorListener != null) {
            errorListener.onError(1001, "串口已断开");
        }
        DeviceManager.disconnect();
    }

    @Override
    public void onNewData(byte[] data) {
        BDPJni.injectData(data);
    }

    public void close() throws IOException {
        if (ioManager != null) {
            ioManager.stop();
            ioManager = null;
        }
        if (port != null) {
            port.close();
            port = null;
        }
    }
}

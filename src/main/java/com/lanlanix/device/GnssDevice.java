/*
 * Holds the shared state of one connected GNSS receiver and implements the public Device calls on
 * it. The serial connector carries the USB port used for writes, while protocol, set once device
 * info arrives, handles rate changes and the NTRIP listener. The listener setters store callbacks
 * here and copy them into the parts that already exist. DataReceiver fills the write queue and
 * WriteThread drains it while connected is true. disconnect clears the flag and the queue and
 * nulls the serial and NTRIP references, but protocol and the listeners stay set.
 */
package com.lanlanix.device;

import com.lanlanix.device.bdp.BDPJni;
import com.lanlanix.device.bean.DeviceInfo;
import com.lanlanix.device.listener.LocationListener;
import com.lanlanix.device.listener.NMEAListener;
import com.lanlanix.device.listener.SatelliteListener;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

public class GnssDevice implements Device {

    public SerialConnector connector;
    public SerialConnection serialConnection;
    public boolean connected;
    /**
     * Passed to the protocol constructor when DataReceiver recognises the device model.
     */
    public int mode;
    public DeviceSettings protocol;
    /**
     * Unbounded FIFO of outgoing frames, so offer never blocks, while WriteThread's take waits for
     * the next frame.
     */
    public final BlockingQueue<byte[]> writeQueue = new LinkedBlockingDeque<>();
    /**
     * Last session from setNtripAccount; DataReceiver attaches it to the protocol if the account
     * was set before the device was recognised.
     */
    public NtripSession ntrip;
    public NMEAListener nmeaListener;
    public LocationListener locationListener;
    public SatelliteListener satelliteListener;

    public GnssDevice(SerialConnector connector) {
        this.connector = connector;
    }

    @Override
    public void write(byte[] data) {
        // 直接向串口写入数据
        if (this.connector == null) return;
        // 发指令
        if (connector.connection != null && connector.connection.port != null) {
            try {
                // Writes on the caller's thread with a 500 ms timeout, separate from writeQueue;
                // failures are only logged.
                connector.connection.port.write(data, 500);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null until device info has built the protocol.
     */
    @Override
    public DeviceInfo getDeviceInfo() {
        // 获取设备信息
        // 连接到设备时候获取到的
        return protocol == null ? null : ((DiffDataClient) protocol).deviceInfo;
    }


    @Override
    public void set5Hz() {
        // 通过 Protocol，设置采样率
        if (protocol != null) {
            // Calls made before the protocol exists are dropped, not replayed later.
            protocol.setRate(200);
        }
    }

    @Override
    public void set1Hz() {
        // 通过 Protocol，设置采样率
        if (protocol != null) {
            protocol.setRate(1000);
        }
    }



    @Override
    public void setNMEAListener(NMEAListener listener) {
        // 获取 nmea 信息监听
        nmeaListener = listener;
    }

    @Override
    public void setLocationListener(LocationListener listener) {
        // 获取定位信息监听
        this.locationListener = listener;
        // 差分
        if (protocol != null) {
            ((DiffDataClient) protocol).errorListener = listener;
        }
        // 串口连接
        if (serialConnection != null) {
            // One listener receives fixes, differential errors and serial-disconnect errors (code
            // 1001), so it must handle all three.
            serialConnection.errorListener = listener;
        }
    }

    @Override
    public void setSatelliteListener(SatelliteListener listener) {
        satelliteListener = listener;
    }

    @Override
    public void setNtripAccount(String host, int port, String account, String password, String mountPoint) {
        // 存储 Ntrip 的相关参数
        NtripSession ntrip = new NtripSession(host, port, account, password, mountPoint);
        // 再将存储的参数给对应的设备
        if (protocol != null) {
            // 在这里监听数据
            // 只监听 Ntrip 的数据
            protocol.setListener(ntrip);
        }
        // Stored even when no protocol exists yet, so DataReceiver can attach it once the device
        // is recognised.
        this.ntrip = ntrip;
    }

    @Override
    public void disconnect() {
        try {
            // 移除监听
            BDPJni.removeListener();
            // Clearing connected stops DataReceiver from queuing output and ends WriteThread's
            // loop once its current take returns.
            connected = false;
            writeQueue.clear();
            if (protocol != null) {
                ((DiffDataClient) protocol).release();
            }
            if (serialConnection != null) {
                // If either close call throws, the remaining teardown steps are skipped and the
                // error is only logged.
                serialConnection.close();
                serialConnection = null;
            }
            if (connector != null) {
                if (connector.connection != null) {
                    connector.connection.close();
                    connector.connection = null;
                }
                connector = null;
            }
            if (ntrip != null) {
                ntrip.close();
                ntrip = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

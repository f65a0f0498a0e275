/*
 * Receives decoded device callbacks and routes them. NMEA lines, satellites and fixes go to the
 * listeners held on the shared GnssDevice, outgoing bytes go to its write queue, and raw or GGA
 * messages go to the differential client. The first device-info callback picks a DeviceSettings
 * implementation by model string and stores it in device.protocol. Message, fix and error-listener
 * handling read that field and cast it to DiffDataClient. Fix callbacks also restart the NTRIP
 * stream at most once per 20 s while the fix is not differential.
 */
package com.lanlanix.device;

import android.text.TextUtils;
import android.util.Log;

import com.lanlanix.device.bdp.QXJni;
import com.lanlanix.device.bean.DeviceInfo;
import com.lanlanix.device.bean.DeviceMessage;
import com.lanlanix.device.bean.Satellite;
import com.lanlanix.device.bean.WLocation;
import com.lanlanix.device.listener.OnDataReceiveListener;

/**
 * 消息接收器
 */
public class DataReceiver implements OnDataReceiveListener {

    public final GnssDevice device;
    /**
     * Wall-clock millis of the last NTRIP restart; it starts at 0, so the first non-differential
     * fix triggers a restart at once.
     */
    public long lastRefreshTime;

    public DataReceiver(GnssDevice device) {
        this.device = device;
    }

    @Override
    public void onMessageReceiver(DeviceMessage message) {
        // 差分账号校验，data 则为网关上传的结果
        if (device.protocol == null) return;
        if (message.getType() == 219) {

        } else {
            DiffDataClient client = (DiffDataClient) device.protocol;
            Log.d("TAG", message.getType() + "handleMessage: " + new String(message.getMessage()));
            int mode = client.mode;
            // Mode 1 hands only type 0 (raw) messages to QXJni and drops all else; modes 0 and 2
            // to 5 go on to GGA forwarding, and any other mode is ignored.
            if (mode == 1) {
                // 原始数据交给 QX 处理
                if (message.getType() == 0) {
                    QXJni.injectSourceData(message.getMessage());
                }
                return;
            }
            if (mode != 0 && mode != 2 && mode != 3 && mode != 4 && mode != 5) {
                return;
            }
            // 转发有效的 GGA 语句
            if (client.emitter != null && client.ggaDisposable != null && message.getType() == 1) {
                String sentence = new String(message.getMessage());
                if (!TextUtils.isEmpty(sentence) && client.emitter != null && (sentence.startsWith("$GNGGA") || sentence.startsWith("$GPGGA"))) {
                    Log.d("TAG", "handleMessage: ".concat(new String(message.getMessage())));
                    // Sentences with four empty fields in a row, such as a GGA like
                    // "$GNGGA,,,,,..." with no position, are not emitted; only complete ones reach
                    // the client's emitter.
                    if (!sentence.contains(",,,,")) {
                        client.emitter.onNext(sentence);
                    }
                }
            }
        }
    }

    @Override
    public void onNMEAReceiver(String nmea) {
        // nmea 协议
        String[] sentences = nmea.split("\r\n");
        // A string made only of line breaks, such as "\r\n\r\n", splits to an empty array and is
        // skipped; each remaining line is passed on with its CRLF restored.
        if (sentences.length == 0) return;
        for (String sentence : sentences) {
            if (device.nmeaListener != null)
                device.nmeaListener.onNMEAReceiver(sentence + "\r\n");
        }
    }

    @Override
    public void onSatelliteListener(Satellite[] satellites) {
        if (device.satelliteListener != null) {
            device.satelliteListener.onSatelliteListener(satellites);
        }
    }

    @Override
    public void onLocationChanged(WLocation wLocation) {
        // 收到定位信息之后
        if (device.locationListener != null) {
            device.locationListener.onLocationChanged(wLocation);
        }
        // 非差分状态下，定时重新发起差分连接
        if (wLocation.diffAge > 20 || wLocation.diffAge == 0f) {
            long currentTimeMillis = System.currentTimeMillis();
            // 重新连接，大于20s触发一次
            boolean connect = currentTimeMillis - lastRefreshTime > 20 * 1000;
            if (connect) {
                lastRefreshTime = currentTimeMillis;
                if (device.protocol != null) {
                    ((DiffDataClient) device.protocol).startNtripStream();
                }
            }
        }
    }

    @Override
    public void onDeviceInfoReceiver(DeviceInfo mDeviceInfo) {
        // 连接到设备，判断是什么设备，获得设备的配置项，以及Ntrip的监听

        // 判断是已经连接
        if (device.protocol != null) return;

        Log.d("TAG", "onDeviceInfoReceiver: "+mDeviceInfo.toString());

        // The model string picks the implementation. An unknown model leaves protocol null, so
        // message handling keeps returning early and a later device-info callback can try again.
        if ("BDP-1600".equals(mDeviceInfo.getModel())) {
            device.protocol = new UbxDevice(mDeviceInfo, device.mode);
        }
        if ("BDP-2620".equals(mDeviceInfo.getModel())) {
            device.protocol = new MxtDevice(mDeviceInfo, device.mode);
            // Ntrip 监听
            if (device.ntrip != null) {
                // Attaches an NTRIP session stored before the device was recognised;
                // setNtripAccount attaches it directly when the protocol already exists.
                device.protocol.setListener(device.ntrip);
            }
        }

        // Hands the location listener to the client as its error sink, matching what
        // setLocationListener does when the protocol already exists.
        if (device.protocol == null) return;
        ((DiffDataClient) device.protocol).errorListener = device.locationListener;
    }

    /**
     * Bytes are queued only while connected; WriteThread drains the queue and disconnect clears
     * it.
     */
    @Override
    public void onOutputListener(byte[] data) {
        // 添加设备写入队列
        if (device.connected) device.writeQueue.offer(data);
    }

    @Override
    public void onError(int code, String message) {
        // 不处理
    }
}

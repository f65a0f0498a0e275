package com.lanlanix.device.bdp;

import android.os.Handler;

import com.lanlanix.device.listener.OnDataReceiveListener;

/**
 * Static bridge to native code: every method is native, so calls throw UnsatisfiedLinkError unless
 * the native library has been loaded first.
 */
public class BDPJni {
    /**
     * 解析NMEA语句
     */
    public static native void parseNMEA(String nmea);

    /**
     * 处理字节流数据
     */
    public static native void injectData(byte[] bytes);

    /**
     * 设置 OnDataReceiveListener
     */
    public static native void setDataReceiverListener(OnDataReceiveListener listener, Handler handler);

    /**
     * 移除 OnDataReceiveListener
     */
    public static native void removeListener();
    /**
     * 写入数据到设备
     */
    public static native void sendDataToDevice(byte[] bytes);
    /**
     * 固件升级
     *
     * @param path     固件路径
     */
    public static native int update(String path, String password);
    /**
     * 设置MXT星历数据
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param height    高度
     */
    public static native void setMXTEphemeris(byte[] epochData, long interval, double latitude, double longitude, double height);

    /**
     *  设置MXT输出频率
     */
    public static  native void setMXTRate(int interval);

    /**
     * 设置UBX输出频率
     */
    public static  native void setUBXRate(int interval);

    /**
     * 处理消息
     */
    public static native void handleMessage(int message);
}

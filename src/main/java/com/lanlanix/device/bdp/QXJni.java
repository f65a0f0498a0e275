package com.lanlanix.device.bdp;

import com.lanlanix.device.listener.QXReceiverListener;

/**
 * 千寻通信管理类
 */
public class QXJni {
    /**
     * 开启QX通信
     *
     * @param appId         appid
     * @param appKey        appKey
     * @param user          user
     * @param pwd           pwd
     * @param ip            服务ip
     * @param port          服务port
     * @param mountpoint  数据源挂载点
     * @param gga           NMEA语句
     */
    public static native void startNDK(String appId,String appKey,String user,String pwd,String  ip,int port, String mountpoint,String gga,boolean sourceListPro);

    /**
     * 停止QX通信
     */
    public static native void stopQX();

    /**
     * 输入源差分数据
     *
     * @param buffer 二进制数据
     */
    public static native void injectSourceData(byte[] buffer);

    /**
     * 设置状态监听
     *
     * @param listener 通信过程中的回调监听
     */
    public static native void setOnchangeListener(QXReceiverListener listener);

    /**
     * 设置连接状态
     */
    public static native void setConnectStatus(int status);
}

/*
 * Binds Java to the native library sdk_core_jni, where every method is a static native entry
 * point. Methods that take wrapper callback objects pass those objects to native code. The library
 * loads once, in the static initializer, so it must be present before any method here runs.
 */
package com.melvelia.sdk.core;

import com.melvelia.sdk.core.wrapper.RtcmSDKActivateCallback;
import com.melvelia.sdk.core.wrapper.RtcmSDKAuditDSKCallback;
import com.melvelia.sdk.core.wrapper.RtcmSDKCallback;
import com.melvelia.sdk.core.wrapper.RtcmSDKEncConfigCallback;
import com.melvelia.sdk.core.wrapper.RtcmSDKFileUploadCallback;
import com.melvelia.sdk.core.wrapper.RtcmSDKGetCoordSysCallback;
import com.melvelia.sdk.core.wrapper.RtcmSDKSetCoordCallback;

import java.util.List;

/**
 * If loading fails, class initialization throws UnsatisfiedLinkError and every later use of
 * JNIWrapper fails.
 */
public class JNIWrapper {
    static {
        // load the SO lib
        System.loadLibrary("sdk_core_jni");
    }

    public native static int initSDK(int keyType, String key, String secret,
                                     String deviceId, String deviceType);

    public native static int start(int capId);

    public native static int stop(int capId);

    public native static int setServerConfig(String openApiHost, int openApiPort, String ossHost, int ossPort);

    public native static int setOssConfig(int heartbeatInterval, int retryInterval);

    public native static int setBdsFormat(int bdsFormat);

    public native static int setCoordSys(int coordSys, RtcmSDKSetCoordCallback cb);

    public native static String getSDKVersion();

    public native static void registerCallback(RtcmSDKCallback cb);

    public native static int cleanUpSDK();

    public native static int sendGga(String gga);

    public native static int activate(int[] caps, RtcmSDKActivateCallback cb);

    public native static int getCoordSys(RtcmSDKGetCoordSysCallback cb);

    /**
     * Upload details go down as separate string and int fields, not as a FileConfig object.
     */
    public native static int uploadFile(String name, int size, String type,
                                        String beginTime, String endTime, int flag,
                                        RtcmSDKFileUploadCallback cb);

    public native static String getBuildInfo();

    public native static Account getAccount();

    public native static List<CapInfo> getCapsInfo();

    public native static int auth();

    /**
     * Name and id are passed as byte arrays rather than strings, so the caller chooses their
     * encoding.
     */
    public native static int auditDSK(byte[] name, byte[] id,
                                             RtcmSDKAuditDSKCallback cb);

    public native static int sendCmd(int type, byte[] data, RtcmSDKEncConfigCallback cb);
}

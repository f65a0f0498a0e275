// Stand-in for the correction SDK's native library behind JNIWrapper (a paid service's client, not
// served), as a Robolectric shadow. It keeps the configuration that it is given and initialises
// locally, but it has no service to authenticate with, so it refuses the account: auth reports
// QXWZ_SDK_ERR_AUTH_FAIL to the SDK callback, and everything that needs an authenticated account
// reports QXWZ_SDK_ERR_NOT_AUTHED, through its callback where it has one, else as its return code.
package com.melvelia.stub;

import com.melvelia.sdk.core.Account;
import com.melvelia.sdk.core.CapInfo;
import com.melvelia.sdk.core.Constants;
import com.melvelia.sdk.core.JNIWrapper;
import com.melvelia.sdk.core.wrapper.RtcmSDKActivateCallback;
import com.melvelia.sdk.core.wrapper.RtcmSDKAuditDSKCallback;
import com.melvelia.sdk.core.wrapper.RtcmSDKCallback;
import com.melvelia.sdk.core.wrapper.RtcmSDKGetCoordSysCallback;
import com.melvelia.sdk.core.wrapper.RtcmSDKSetCoordCallback;

import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(value = JNIWrapper.class, isInAndroidSdk = false)
public class ShadowJNIWrapper {
    /** The configuration given: server, OSS, BDS format and account. */
    public static String openApiHost;
    public static int openApiPort;
    public static String ossHost;
    public static int ossPort;
    public static int heartbeatInterval;
    public static int retryInterval;
    public static int bdsFormat;
    public static String deviceId;
    private static boolean inited;
    private static RtcmSDKCallback callback;

    @Resetter
    public static void reset() {
        openApiHost = null;
        ossHost = null;
        deviceId = null;
        inited = false;
        callback = null;
    }

    @Implementation
    protected static int setServerConfig(String host, int port, String ossHostName, int ossPortNumber) {
        openApiHost = host;
        openApiPort = port;
        ossHost = ossHostName;
        ossPort = ossPortNumber;
        return Constants.QXWZ_SDK_STAT_OK;
    }

    @Implementation
    protected static int setOssConfig(int heartbeat, int retry) {
        heartbeatInterval = heartbeat;
        retryInterval = retry;
        return Constants.QXWZ_SDK_STAT_OK;
    }

    @Implementation
    protected static int setBdsFormat(int option) {
        bdsFormat = option;
        return Constants.QXWZ_SDK_STAT_OK;
    }

    @Implementation
    protected static void registerCallback(RtcmSDKCallback cb) {
        callback = cb;
    }

    @Implementation
    protected static int initSDK(int scheme, String appKey, String appSecret, String devId, String devType) {
        if (inited) {
            return Constants.QXWZ_SDK_ERR_ALREADY_INITED;
        }
        inited = true;
        deviceId = devId;
        return Constants.QXWZ_SDK_STAT_OK;
    }

    @Implementation
    protected static int cleanUpSDK() {
        inited = false;
        return Constants.QXWZ_SDK_STAT_OK;
    }

    @Implementation
    protected static int auth() {
        callback.onAuth(Constants.QXWZ_SDK_ERR_AUTH_FAIL, Collections.<CapInfo>emptyList());
        return Constants.QXWZ_SDK_STAT_OK;
    }

    @Implementation
    protected static int start(int capId) {
        callback.onStart(Constants.QXWZ_SDK_ERR_NOT_AUTHED, capId);
        return Constants.QXWZ_SDK_STAT_OK;
    }

    @Implementation
    protected static int stop(int capId) {
        return Constants.QXWZ_SDK_ERR_NOT_AUTHED;
    }

    @Implementation
    protected static int sendGga(String nmea) {
        return Constants.QXWZ_SDK_ERR_NOT_AUTHED;
    }

    @Implementation
    protected static int activate(int[] caps, RtcmSDKActivateCallback cb) {
        cb.onResult(Constants.QXWZ_SDK_ERR_NOT_AUTHED, Collections.emptyList());
        return Constants.QXWZ_SDK_STAT_OK;
    }

    @Implementation
    protected static int setCoordSys(int coordSys, RtcmSDKSetCoordCallback cb) {
        cb.onResult(Constants.QXWZ_SDK_ERR_NOT_AUTHED);
        return Constants.QXWZ_SDK_STAT_OK;
    }

    @Implementation
    protected static int getCoordSys(RtcmSDKGetCoordSysCallback cb) {
        cb.onResult(Constants.QXWZ_SDK_ERR_NOT_AUTHED, null);
        return Constants.QXWZ_SDK_STAT_OK;
    }

    @Implementation
    protected static int auditDSK(byte[] name, byte[] id, RtcmSDKAuditDSKCallback cb) {
        cb.onResult(Constants.QXWZ_SDK_ERR_NOT_AUTHED);
        return Constants.QXWZ_SDK_STAT_OK;
    }

    @Implementation
    protected static int sendCmd(int type, byte[] data, com.melvelia.sdk.core.wrapper.RtcmSDKEncConfigCallback cb) {
        return Constants.QXWZ_SDK_ERR_NOT_AUTHED;
    }

    @Implementation
    protected static int uploadFile(String name, int size, String type, String beginTime, String endTime, int flag,
                                    com.melvelia.sdk.core.wrapper.RtcmSDKFileUploadCallback cb) {
        return Constants.QXWZ_SDK_ERR_NOT_AUTHED;
    }

    @Implementation
    protected static Account getAccount() {
        Account account = new Account();
        account.setErrorCode(Constants.QXWZ_SDK_ERR_NOT_AUTHED);
        return account;
    }

    @Implementation
    protected static List<CapInfo> getCapsInfo() {
        return Collections.emptyList();
    }
}

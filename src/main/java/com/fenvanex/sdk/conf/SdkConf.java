/*
 * Holds the settings that sdkInit receives; sdkInit checks only that the object itself is
 * non-null. Values are collected on SdkConfBuilder through chained calls that each return the same
 * builder, and build() copies every field into a new SdkConf through the private constructor.
 * Because that constructor is private, an instance can only come from a builder. Once built, the
 * instance stays mutable through its setters. The nested LogPrintLevel and fenvanexGhpLevel
 * classes hold only int constants.
 */
package com.fenvanex.sdk.conf;

import com.fenvanex.sdk.base.IDiffDataCallBack;
import com.fenvanex.sdk.base.ILogCallBack;
import com.fenvanex.sdk.base.IStatusCallBack;

public class SdkConf {
    /**
     * 账号验证方式
     */
    private int keyType;
    /**
     * 秘钥
     */
    private String key;
    /**
     * 秘密
     */
    private String secret;
    /**
     * 设备ID
     */
    private String devID;
    /**
     * 设备型号名称
     */
    private String devType;
    /**
     * OpenApi 服务器域名或IP
     */
    private String openApiHost;
    /**
     * OpenApi 服务器端口
     */
    private int openApiPort;
    /**
     * 差分服务器域名或IP
     */
    private String serverHost;
    /**
     * 差分服务器端口
     */
    private int serverPort;
    /**
     * 挂载点名称
     */
    private String mountPoint;
    /**
     * 网络请求超时时间
     */
    private int timeout;
    /**
     * log 调试级别
     */
    private int logPrintLevel;

    /**
     * Callbacks are stored and returned as given; each is null unless it was set on the builder or
     * through its setter.
     */
    private IDiffDataCallBack diffDataCallBack;
    private IStatusCallBack statusCallBack;
    private ILogCallBack logCallBack;


    /**
     * Copies field by field, so a field added to both classes must also be copied here or it stays
     * at its default. References are copied rather than the objects, so callbacks and strings are
     * shared with the builder; later builder calls do not change this instance.
     */
    private SdkConf(SdkConfBuilder builder) {
        keyType = builder.keyType;
        key = builder.key;
        secret = builder.secret;
        devID = builder.devID;
        devType = builder.devType;
        openApiHost = builder.openApiHost;
        openApiPort = builder.openApiPort;
        serverHost = builder.serverHost;
        serverPort = builder.serverPort;
        mountPoint = builder.mountPoint;
        timeout = builder.timeout;
        logPrintLevel = builder.logPrintLevel;
        diffDataCallBack = builder.diffDataCallBack;
        statusCallBack = builder.statusCallBack;
        logCallBack = builder.logCallBack;
    }

    /**
     * Plain accessors with no checks: setters accept any value, including null strings and zero or
     * negative ports and timeouts, and change the object in place.
     */
    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getDevID() {
        return devID;
    }

    public void setDevID(String devID) {
        this.devID = devID;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getOpenApiHost() {
        return openApiHost;
    }

    public void setOpenApiHost(String openApiHost) {
        this.openApiHost = openApiHost;
    }

    public int getOpenApiPort() {
        return openApiPort;
    }

    public void setOpenApiPort(int openApiPort) {
        this.openApiPort = openApiPort;
    }

    public String getServerHost() {
        return serverHost;
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    public int getServerPort() {
        return serverPort;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public String getMountPoint() {
        return mountPoint;
    }

    public void setMountPoint(String mountPoint) {
        this.mountPoint = mountPoint;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getLogPrintLevel() {
        return logPrintLevel;
    }

    public void setLogPrintLevel(int logPrintLevel) {
        this.logPrintLevel = logPrintLevel;
    }

    public IDiffDataCallBack getDiffDataCallBack() {
        return diffDataCallBack;
    }

    public void setDiffDataCallBack(IDiffDataCallBack diffDataCallBack) {
        this.diffDataCallBack = diffDataCallBack;
    }

    public IStatusCallBack getStatusCallBack() {
        return statusCallBack;
    }

    public void setStatusCallBack(IStatusCallBack statusCallBack) {
        this.statusCallBack = statusCallBack;
    }

    public ILogCallBack getLogCallBack() {
        return logCallBack;
    }

    public void setLogCallBack(ILogCallBack logCallBack) {
        this.logCallBack = logCallBack;
    }


    public static class SdkConfBuilder {
        /**
         * Unset fields keep Java defaults: 0 for the ints and null for the strings and callbacks.
         * Example: a builder that never calls logPrintLevel yields level 0, which equals
         * LogPrintLevel.FENVANEX_LL_OFF.
         */
        private int keyType;
        private String key;
        private String secret;
        private String devID;
        private String devType;
        private String openApiHost;
        private int openApiPort;
        private String serverHost;
        private int serverPort;
        private String mountPoint;
        private int timeout;
        private int logPrintLevel;

        private IDiffDataCallBack diffDataCallBack;
        private IStatusCallBack statusCallBack;
        private ILogCallBack logCallBack;

        /**
         * Each method stores its argument and returns this, so calls chain in any order and a
         * repeated call overwrites the earlier value.
         */
        public SdkConfBuilder keyType(int keyType) {
            this.keyType = keyType;
            return this;
        }

        public SdkConfBuilder key(String key) {
            this.key = key;
            return this;
        }

        public SdkConfBuilder secret(String secret) {
            this.secret = secret;
            return this;
        }

        public SdkConfBuilder devID(String devID) {
            this.devID = devID;
            return this;
        }

        public SdkConfBuilder devType(String devType) {
            this.devType = devType;
            return this;
        }

        public SdkConfBuilder openApiHost(String openApiHost) {
            this.openApiHost = openApiHost;
            return this;
        }

        public SdkConfBuilder openApiPort(int openApiPort) {
            this.openApiPort = openApiPort;
            return this;
        }

        public SdkConfBuilder serverHost(String serverHost) {
            this.serverHost = serverHost;
            return this;
        }

        public SdkConfBuilder serverPort(int serverPort) {
            this.serverPort = serverPort;
            return this;
        }

        public SdkConfBuilder mountPoint(String mountPoint) {
            this.mountPoint = mountPoint;
            return this;
        }

        /**
         * Named timeOut, while the field and the SdkConf accessors use timeout.
         */
        public SdkConfBuilder timeOut(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public SdkConfBuilder logPrintLevel(int logPrintLevel) {
            this.logPrintLevel = logPrintLevel;
            return this;
        }

        public SdkConfBuilder diffDataCallBack(IDiffDataCallBack diffDataCallBack) {
            this.diffDataCallBack = diffDataCallBack;
            return this;
        }

        public SdkConfBuilder statusCallBack(IStatusCallBack statusCallBack) {
            this.statusCallBack = statusCallBack;
            return this;
        }

        public SdkConfBuilder logCallBack(ILogCallBack logCallBack) {
            this.logCallBack = logCallBack;
            return this;
        }

        /**
         * Can be called more than once; each call returns a new SdkConf holding the builder's
         * current values, and no field is validated.
         */
        public SdkConf build() {
            return new SdkConf(this);
        }

    }

    /**
     * Values rise from 0 to 4 in the order off, error, warn, info, debug, for use with
     * logPrintLevel.
     */
    public static final class LogPrintLevel {
        public static final int FENVANEX_LL_OFF = 0;
        public static final int FENVANEX_LL_ERROR = 1;
        public static final int FENVANEX_LL_WARN = 2;
        public static final int FENVANEX_LL_INFO = 3;
        public static final int FENVANEX_LL_DEBUG = 4;
    }

    /**
     * Twelve constants valued 1 through 12, each equal to its suffix; none has the value 0.
     */
    public static final class fenvanexGhpLevel {
        public static final int FENVANEX_GHP_LV1 = 1;
        public static final int FENVANEX_GHP_LV2 = 2;
        public static final int FENVANEX_GHP_LV3 = 3;
        public static final int FENVANEX_GHP_LV4 = 4;
        public static final int FENVANEX_GHP_LV5 = 5;
        public static final int FENVANEX_GHP_LV6 = 6;
        public static final int FENVANEX_GHP_LV7 = 7;
        public static final int FENVANEX_GHP_LV8 = 8;
        public static final int FENVANEX_GHP_LV9 = 9;
        public static final int FENVANEX_GHP_LV10 = 10;
        public static final int FENVANEX_GHP_LV11 = 11;
        public static final int FENVANEX_GHP_LV12 = 12;
    }

}

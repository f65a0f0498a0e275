/*
 * Read-only record of an offline account: error code, numeric key type, key, secret and device
 * fields. Only the error code has a setter; the other fields have no setter in this class.
 */
package com.melvelia.sdk.core;

/**
 * Offline account info
 *
 */

public final class Account {

    /**
     * error code
     */
    private int errorCode;

    /**
     * key type
     */
    private int keyType;

    /**
     * 密钥
     */
    private String key;

    /**
     * 密钥校验
     */
    private String secret;

    /**
     * 设备id
     */
    private String deviceId;

    /**
     * 设备类型
     */
    private String deviceType;


    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Key type here is a raw int, unlike the KeyType enum used by AccountInfo.
     */
    public int getKeyType() {
        return keyType;
    }

    public String getKey() {
        return key;
    }

    public String getSecret() {
        return secret;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null field prints as null, since
        // string concatenation renders a null reference that way.
        return "Account{" +
                "errorCode=" + errorCode +
                ", keyType=" + keyType +
                ", key='" + key + '\'' +
                ", secret='" + secret + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", deviceType='" + deviceType + '\'' +
                '}';
    }
}

/*
 * Holds account credentials and device identity for the SDK, created only through a fluent
 * Builder. The finished object keeps a reference to its builder and reads every field from it, so
 * setters called on that same Builder after build() still change what the getters return. build()
 * checks the combination: a key type is always required, and device id and device type are
 * required unless the key type is QXWZ_SDK_KEY_TYPE_EXTERNAL.
 */
package com.melvelia.sdk.configs;

import com.melvelia.sdk.types.KeyType;

/**
 * account info
 *
 */

public final class AccountInfo {

    /**
     * Shared with the Builder that created this object; no field is copied.
     */
    private Builder builder;

    private AccountInfo(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public KeyType getKeyType() {
        return builder.keyType;
    }

    public String getKey() {
        return builder.key;
    }

    public String getSecret() {
        return builder.secret;
    }

    public String getDeviceId() {
        return builder.deviceId;
    }

    public String getDeviceType() {
        return builder.deviceType;
    }



    /**
     * The account info builder
     */
    public static final class Builder {
        private KeyType keyType;
        private String key;
        private String secret;
        private String deviceId;
        private String deviceType;

        private Builder() {
        }

        public Builder setKeyType(KeyType keyType) {
            this.keyType = keyType;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setSecret(String secret) {
            this.secret = secret;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setDeviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public AccountInfo build() {
            if (keyType == null) {
                throw new RuntimeException("Key type must be set!");
            }
            // Key and secret are never checked here, for any key type; with the external key type
            // even the device fields may stay null.
            if (keyType != KeyType.QXWZ_SDK_KEY_TYPE_EXTERNAL) {
                if (deviceId == null) {
                    throw new RuntimeException("Device id must be set!");
                }
                if (deviceType == null) {
                    throw new RuntimeException("Device type must be set!");
                }
            }

            return new AccountInfo(this);
        }

    }
}

/*
 * Bundles the settings an RTCM SDK instance needs: account info, result callback, server and OSS
 * settings, output format, and the Looper on which callbacks run. Like AccountInfo, it keeps its
 * Builder and reads every value through it rather than copying. build() requires only the account
 * info and the callback; server info, OSS config and format may stay null.
 */
package com.melvelia.sdk.configs;

import android.os.Looper;

import com.melvelia.sdk.core.IRtcmSDKCallback;
import com.melvelia.sdk.types.BdsFormat;

/**
 * SDK config
 *
 */

public class SDKConfig {

    /**
     * Reference to the creating Builder; later setter calls on it show through the getters.
     */
    private  Builder builder;

    private SDKConfig(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public AccountInfo getAccountInfo() {
        return builder.accountInfo;
    }

    public IRtcmSDKCallback getRtcmSDKCallback() {
        return builder.callback;
    }

    public ServerInfo getServerInfo() {
        return builder.serverInfo;
    }

    public OssConfig getOssConfig() {
        return builder.ossConfig;
    }

    public BdsFormat getBdsFormat() {
        return builder.bdsFormat;
    }

    /**
     * Never null: the Builder starts with the main looper and setLooper ignores null.
     */
    public Looper getLooper() {
        return builder.mLooper;
    }

    public static final class Builder {
        private AccountInfo accountInfo;
        private IRtcmSDKCallback callback;
        private ServerInfo serverInfo;
        private OssConfig ossConfig;
        private BdsFormat bdsFormat;
        /**
         * 用于承载处理回调的Handler的线程的Looper，默认是主线程的Looper。
         * 可以指定为SDK外部处理任务的线程，也可以指定子线程的looper。
         */
        private Looper mLooper = Looper.getMainLooper();

        private Builder() {
        }

        public Builder setAccountInfo(AccountInfo accountInfo) {
            this.accountInfo = accountInfo;
            return this;
        }

        public Builder setRtcmSDKCallback(IRtcmSDKCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setServerInfo(ServerInfo serverInfo) {
            this.serverInfo = serverInfo;
            return this;
        }

        public Builder setOssConfig(OssConfig ossConfig) {
            this.ossConfig = ossConfig;
            return this;
        }

        public Builder setBdsFormat(BdsFormat bdsFormat) {
            this.bdsFormat = bdsFormat;
            return this;
        }

        /**
         * 可以通过此接口指定回调所在的looper，默认为 Looper.getMainLooper()。
         * @param mLooper Looper
         * @return Builder
         */
        public Builder setLooper(Looper mLooper) {
            // Passing null leaves the current looper in place, which is the main looper unless
            // another was set before.
            if (mLooper != null) {
                this.mLooper = mLooper;
            }
            return this;
        }

        public SDKConfig build() {
            // An AccountInfo can only come from its own Builder.build(), so its fields were
            // already checked there and only presence is tested here.
            if (accountInfo == null) {
                throw new RuntimeException("Account Info must be set!");
            }

            if (callback == null) {
                throw new RuntimeException("Rtcm sdk callback must be set!");
            }

            return new SDKConfig(this);
        }
    }

}

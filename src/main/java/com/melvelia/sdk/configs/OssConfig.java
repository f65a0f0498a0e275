/*
 * Immutable holder of two int intervals, stored exactly as passed with no unit or range check.
 */
package com.melvelia.sdk.configs;

/**
 * OSS config: heartbeat and retry intervals
 */
public final class OssConfig {
    private final int heartbeatInterval;
    private final int retryInterval;

    public OssConfig(int heartbeatInterval, int retryInterval) {
        this.heartbeatInterval = heartbeatInterval;
        this.retryInterval = retryInterval;
    }

    public int getHeartbeatInterval() {
        return heartbeatInterval;
    }

    public int getRetryInterval() {
        return retryInterval;
    }
}

/*
 * Immutable holder of two host and port pairs, one for the open API and one for OSS. They are
 * stored as passed, with no check for null hosts or port range.
 */
package com.melvelia.sdk.configs;

/**
 * Server info: the open api and OSS hosts and ports
 */
public final class ServerInfo {
    private final String openApiHost;
    private final int openApiPort;
    private final String ossHost;
    private final int ossPort;

    public ServerInfo(String openApiHost, int openApiPort, String ossHost, int ossPort) {
        this.openApiHost = openApiHost;
        this.openApiPort = openApiPort;
        this.ossHost = ossHost;
        this.ossPort = ossPort;
    }

    public String getOpenApiHost() {
        return openApiHost;
    }

    public int getOpenApiPort() {
        return openApiPort;
    }

    public String getOssHost() {
        return ossHost;
    }

    public int getOssPort() {
        return ossPort;
    }
}

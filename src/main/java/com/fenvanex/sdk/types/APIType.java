/*
 * Holds fixed SDK settings as static fields: two host names, a shared API port, three integer API
 * type codes, and a nested class of three server port numbers plus a default mount point name.
 */
package com.fenvanex.sdk.types;

/**
 * 此类封装sdk可以接口配置，所有在口的定义均在此类型中进行定义
 */
public final class APIType {
    public static final String SERVER_ADDRESS = "vrs.gnss-service.example";
    public static final String API_ADDRESS = "openapi.gnss-service.example";
    public static final int API_PORT = 9527;


    /**
     * Unlike the constants above, these codes are not final, so 1, 2 and 3 are only their starting
     * values.
     */
    public static int API_TYPE_AK = 1;
    public static int API_TYPE_DSK = 2;
    public static int API_TYPE_UNKNOWN = 3;

    /**
     * 服务器参数
     */
    public static final class ServerParams {
        public static final int PORT_8001 = 8001;
        public static final int PORT_8002 = 8002;
        public static final int PORT_8003 = 8003;
        public static final String MOUNT_PORT_DEFAULT = "RTCM32_GNSS";// 默认挂载点
    }


}

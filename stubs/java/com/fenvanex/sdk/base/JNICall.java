// Stand-in for the correction SDK's binding to its native library (a paid service's client, not
// served). It keeps the configuration that init gives it, but it has no service to log in to, so it
// refuses the account: start reports AUTH_FAILED to SdkConf's status callback, and whatever needs the
// account returns AUTH_FAILED. Stop, the tick and final have nothing to refuse and return 0.
package com.fenvanex.sdk.base;

import com.fenvanex.sdk.conf.SdkConf;

public class JNICall {
    /** The account was refused. */
    public static final int AUTH_FAILED = -301;

    private static SdkConf conf;

    /** init */
    public static synchronized int c(SdkConf sdkConf) {
        conf = sdkConf;
        return 0;
    }

    /** start */
    public static synchronized int b() {
        if (conf != null && conf.getStatusCallBack() != null) {
            conf.getStatusCallBack().onStatus(AUTH_FAILED);
        }
        return AUTH_FAILED;
    }

    /** stop */
    public static int e() {
        return 0;
    }

    /** final */
    public static synchronized int x() {
        conf = null;
        return 0;
    }

    /** send a GGA sentence */
    public static int r(String gga) {
        return AUTH_FAILED;
    }

    /** send a position as GGA */
    public static int f(double latitude, double longitude, double height) {
        return AUTH_FAILED;
    }

    /** tick */
    public static int k() {
        return 0;
    }

    /** send a position after a delay */
    public static int g(double latitude, double longitude, int delayMillis) {
        return AUTH_FAILED;
    }
}

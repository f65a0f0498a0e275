// Stand-in for the CMCC correction SDK (a paid service's client, not served). It has no account to
// offer, so starting it always ends in the service's refusal: status code 3008, the account is invalid,
// with no data.
package com.cmcc.sy.hap.sdk;

public class JniLib {
    /** The service's code for an invalid account. */
    public static final int ACCOUNT_INVALID = 3008;

    public static void start(ICallback rtcmCallback) {
        rtcmCallback.rtcmConsumer(new byte[0], 0, ACCOUNT_INVALID);
    }

    /** GGA reaches no service: the account was refused. */
    public static void sendGGA(String gga) {
    }

    /** Nothing runs after the refusal, so nothing is to stop. */
    public static void stop() {
    }
}

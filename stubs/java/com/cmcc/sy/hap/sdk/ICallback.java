// Stand-in for the CMCC correction SDK's callback (a paid service's client, not served).
package com.cmcc.sy.hap.sdk;

public interface ICallback {
    /** Correction data, or (dataLength 0, no data) a status code of the service. */
    void rtcmConsumer(byte[] rtcmData, Integer dataLength, Integer code);
}

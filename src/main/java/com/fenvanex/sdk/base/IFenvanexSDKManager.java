package com.fenvanex.sdk.base;

import com.fenvanex.sdk.conf.SdkConf;

/**
 * The SDK's calls; each returns the native result, -11 for a second init and -12 before init.
 */
public interface IFenvanexSDKManager {
    int sdkInit(SdkConf conf);

    int sdkStart();

    int sdkStop();

    int sdkFinal();

    int sdkSendGGAStr(String str);

    /**
     * The position as separate numbers; sdkSendGGAStr takes it as one string.
     */
    int sdkSendGGA(double latitude, double longitude, double height);

    int sdkSendGeo(double lat, double lon, int delaymsec);

    String sdkGetVer();
}

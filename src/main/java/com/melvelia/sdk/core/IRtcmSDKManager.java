/*
 * Public contract of the SDK: the lifecycle calls init, auth, start, stop and cleanup return int
 * codes, while the coordinate, upload, audit, activate and command operations also take a callback
 * for their results.
 */
package com.melvelia.sdk.core;

import com.melvelia.sdk.configs.SDKConfig;

import java.util.List;

public interface IRtcmSDKManager {
    int init(SDKConfig sdkConfig);

    int cleanup();

    int auth();

    int start(int scheme);

    int sendGga(String gga);

    int stop(int scheme);

    int activate(int[] supl, IRtcmSDKActivateCallback cb);

    String getSDKVersion();

    Account getAccount();

    List<CapInfo> getCapsInfo();

    int getCoordSys(IRtcmSDKGetCoordSysCallback cb);

    int setCoordSys(int type, IRtcmSDKSetCoordCallback cb);

    int uploadFile(FileConfig pathCfg, IRtcmSDKFileUploadCallback cb);

    int auditDSK(String name, String idCard, IRtcmSDKAuditDSKCallback cb);

    int sendCmd(int type, byte[] cmd, IRtcmSDKEncConfigCallback cb);
}

/*
 * DiffDataClient variant whose rate goes to the native UBX setter and which ignores any
 * NtripSession passed to setListener.
 */
package com.lanlanix.device;

import com.lanlanix.device.bdp.BDPJni;
import com.lanlanix.device.bean.DeviceInfo;

public class UbxDevice extends DiffDataClient {

    public UbxDevice(DeviceInfo deviceInfo, int correctMode) {
        super(deviceInfo, correctMode);
    }

    @Override
    public void setRate(int rate) {
        BDPJni.setUBXRate(rate);
    }

    @Override
    public void setListener(NtripSession ntripSession) {

    }

}

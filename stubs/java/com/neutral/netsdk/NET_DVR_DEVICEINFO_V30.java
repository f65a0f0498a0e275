// Stand-in for the DVR network SDK's device-info structure (a device's native SDK, not served).
package com.neutral.netsdk;

/** What the device reports at login; the stand-in device reports nothing, so every field stays 0. */
public class NET_DVR_DEVICEINFO_V30 {
    public byte byAlarmInPortNum;
    public byte byAlarmOutPortNum;
    public byte byDiskNum;
    public byte byDVRType;
    public byte byChanNum;
    public byte byStartChan;
    public byte byAudioChanNum;
    public byte byIPChanNum;
    public byte byZeroChanNum;
    public byte byStartDChan;
    public byte byStartDTalkChan;
    public byte byHighDChanNum;
}

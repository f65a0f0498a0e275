/*
 * Wraps a native HCNetSDK instance as a lazily created, process-wide singleton and offers device
 * login and logout on it. getInstance must be called first. It throws when the build flag disables
 * the SDK, and it returns null if the native instance is missing or its library fails to load.
 * lonIn logs in, moves any SDK error code into this layer's range and copies the device details
 * into a caller-supplied DevInfo. After release clears the wrapped instance, lonIn returns -1 and
 * logout returns false.
 */
package com.ez.hcnetsdk;

import com.ez.player.BuildConfig;
import com.neutral.netsdk.HCNetSDK;
import com.neutral.netsdk.NET_DVR_DEVICEINFO_V30;

public class EZHCNetSDK {
    HCNetSDK mHCNetSDK;
    private EZHCNetSDK(HCNetSDK sdk){
        mHCNetSDK=sdk;
    }

    /**
     * Filled by lonIn. result is set on every login attempt, but the device fields are set only
     * when login succeeds, so after a failure they keep their earlier values.
     */
    public  static class DevInfo {
        public int iAlarmInPortNum          ;
        public int iAlarmOutPortNum          ;
        ///< 硬盘个数
        public int iDiskNum             ;
        ///< DVR 类型
        public int iDVRType             ;
        ///< 模拟通道个数
        public int iChanNum            ;
        ///< 模拟通道起始通道号
        public int iStartChan               ;
        ///< 模拟语音对讲通道个数
        public int iAudioChanNum  ;
        ///< IP 通道个数
        public int iIPChanNum             ;
        ///< 零通道编码个数
        public int iZeroChanNum                  ;
        /**
         * Gets the same DVR type value as iDVRType.
         */
        public int ievType                    ;
        ///< 起始数字通道号
        public int iStartDChan                  ;
        ///< 起始数字对讲通道号
        public int iStartDTalkChan                 ;
        ///< 数字通道个数，高字节
        public int iHighDChanNum         ;
        public int result=0;
    }

    /**
     * Guards creation of the singleton in getInstance and the clearing of mHCNetSDK in release.
     */
    static Object sLock=new Object();
    public static EZHCNetSDK getInstance(){
        if (!BuildConfig.hcnetsdk){
            throw  new RuntimeException("don't support HCNetSDK");
        }
        synchronized (sLock){
            if(sEZHCNetSDK==null){
                try {
                    HCNetSDK mSDK=HCNetSDK.getInstance();
                    // Nothing is cached here, so a later call tries to create the instance again.
                    if (mSDK==null)return null;
                    sEZHCNetSDK=new EZHCNetSDK(mSDK);
                }catch (UnsatisfiedLinkError error){
                    // The load failure is swallowed. sEZHCNetSDK stays null, so null is returned
                    // and the next call retries.
                    error.printStackTrace();
                }
            }
        }
        return  sEZHCNetSDK;
    }

    static EZHCNetSDK sEZHCNetSDK;

    public void release(){
        synchronized (sLock){
            mHCNetSDK=null;
        }
    }

    public int lonIn(String deviceIp,int port,String userName,String passWord,DevInfo devInfo){
        // This early return leaves devInfo.result untouched; only the -1 return marks the failure.
        if(mHCNetSDK==null||deviceIp==null||port<1|| devInfo==null)return -1;
        int iLogID;
        NET_DVR_DEVICEINFO_V30 lpDeviceInfo=new NET_DVR_DEVICEINFO_V30();
        iLogID = mHCNetSDK.NET_DVR_Login_V30(deviceIp, port, userName, passWord, lpDeviceInfo);
        int errorNo=0;
        if (iLogID == -1) {
            // The error is read only when the login id is -1; otherwise errorNo stays 0 and counts
            // as success.
            errorNo = mHCNetSDK.NET_DVR_GetLastError();
        }
        // For example, SDK error 7 becomes 50007, and success gives 0.
        devInfo.result=getResult(errorNo);
        if (errorNo == 0){
            devInfo.iAlarmInPortNum=lpDeviceInfo.byAlarmInPortNum;
            devInfo.iAlarmOutPortNum=lpDeviceInfo.byAlarmOutPortNum;
            devInfo.iDiskNum=lpDeviceInfo.byDiskNum;
            devInfo.iDVRType=lpDeviceInfo.byDVRType;
            devInfo.iChanNum=lpDeviceInfo.byChanNum;
            devInfo.iStartChan=lpDeviceInfo.byStartChan;
            devInfo.iAudioChanNum=lpDeviceInfo.byAudioChanNum;
            devInfo.iIPChanNum=lpDeviceInfo.byIPChanNum;
            devInfo.iZeroChanNum=lpDeviceInfo.byZeroChanNum;
            devInfo.ievType=lpDeviceInfo.byDVRType;
            devInfo.iStartDChan=lpDeviceInfo.byStartDChan;
            devInfo.iStartDTalkChan=lpDeviceInfo.byStartDTalkChan;
            devInfo.iHighDChanNum = lpDeviceInfo.byHighDChanNum;
        }
        return iLogID;
    }

    public  HCNetSDK getHCNetSDK(){
        return mHCNetSDK;
    }

    public boolean logout(int iLogID){
        // -1 is the failed login id from lonIn, so there is no session to end.
        if(mHCNetSDK==null||iLogID==-1)return false;
        return mHCNetSDK.NET_DVR_Logout_V30(iLogID);
    }

    /**
     * 0 表示成功; 其他SDK错误码加上50000后作为新错误码返回.
     */
    int getResult(int result) {
        int r = 0;
        if (result == 0) {
            r = 0;
        } else {
            r = 50000 + result;
        }
        return r;
    }
}

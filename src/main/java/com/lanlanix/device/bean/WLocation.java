/*
 * Extends android.location.Location with receiver quality data: satellites in view and in use,
 * differential age, three DOP values, fix status, vertical error and an altitude correction. The
 * extras live in public fields beside Location's own state and default to 0.
 * getVerticalAccuracyMeters is overridden to return this class's field, not Location's stored
 * value. toString prints only the extras.
 */
package com.lanlanix.device.bean;

import android.location.Location;

public class WLocation extends Location{
    /** 可见卫星总数 */
    public int nSatsInView;
    /** 解算定位使用的卫星总数 */
    public int nSatsInUse;
    /** 使用差分时的龄期 */
    public float diffAge;

    /** 水平精度因子 */
    public float hDOP;
    /** 垂直位置精度因子 */
    public float vDOP;
    /** 3D位置精度因子 */
    public float pDOP;

    /** 解算状态 */
    public int fixStatus;

    /** 垂直方向估算误差 m*/
    public float verticalAccuracy = 0;
    /** 椭球高到正常高系统间高程异常 */
    public float altitudeCorr;


    /**
     * Delegates to the provider constructor with a fixed provider string.
     */
    public WLocation() {
        this("lanlanix");
    }

    /**
     * super copies only Location's own state; this class's extra fields stay at 0 even when the
     * argument is itself a WLocation.
     */
    public WLocation(Location location) {
        super(location);
    }

    public WLocation(String provider) {
        super(provider);
    }

    public float getAltitudeCorr() {
        return altitudeCorr;
    }

    public float getDiffAge() {
        return diffAge;
    }

    public int getFixStatus() {
        return fixStatus;
    }

    public float gethDOP() {
        return hDOP;
    }

    public float getmVerticalAccuracy() {
        return verticalAccuracy;
    }

    public int getnSatsInUse() {
        return nSatsInUse;
    }

    public int getnSatsInView() {
        return nSatsInView;
    }

    public float getpDOP() {
        return pDOP;
    }

    public float getvDOP() {
        return vDOP;
    }

    public void setAltitudeCorr(float altitudeCorr) {
        this.altitudeCorr = altitudeCorr;
    }

    /**
     * Delegates unchanged, so bearing behaves exactly as in Location.
     */
    @Override
    public void setBearing(float bearing) {
        super.setBearing(bearing);
    }

    public void setDiffAge(float diffAge) {
        this.diffAge = diffAge;
    }

    public void setFixStatus(int fixStatus) {
        this.fixStatus = fixStatus;
    }

    public void setHDOP(float HDOP) {
        this.hDOP = HDOP;
    }

    public void setNSatsInUse(int nSatsInUse) {
        this.nSatsInUse = nSatsInUse;
    }

    public void setNSatsInView(int nSatsInView) {
        this.nSatsInView = nSatsInView;
    }

    public void setPDOP(float PDOP) {
        this.pDOP = PDOP;
    }

    public void setVDOP(float VDOP) {
        this.vDOP = VDOP;
    }

    /**
     * Sets only this class's field; Location's own vertical accuracy value and its has-flag are
     * left as they were.
     */
    public void setVerticalAccuracy(float verticalAccuracy) {
        this.verticalAccuracy = verticalAccuracy;
    }

    /**
     * Callers of the standard Location getter therefore see what setVerticalAccuracy stored, or 0
     * if it was never called.
     */
    @Override
    public float getVerticalAccuracyMeters() {
        return verticalAccuracy;
    }

    @Override
    public String toString() {
        // Latitude, longitude, time and other Location fields are not included in this output.
        return "WLocation{" +
                "nSatsInView=" + nSatsInView +
                ", nSatsInUse=" + nSatsInUse +
                ", diffAge=" + diffAge +
                ", hDOP=" + hDOP +
                ", vDOP=" + vDOP +
                ", pDOP=" + pDOP +
                ", fixStatus=" + fixStatus +
                ", mVerticalAccuracy=" + verticalAccuracy +
                ", altitudeCorr=" + altitudeCorr +
                '}';
    }
}

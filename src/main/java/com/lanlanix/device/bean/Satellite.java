/*
 * Snapshot of the satellite view: a total count, per-system counts, satellite numbers, elevation
 * and azimuth, a two-level cn0 table, a long for satellites used in the solution, and
 * visible-signal values. Every array is stored and returned as given, with no copying or length
 * checks, so callers must keep the parallel arrays aligned themselves. toString prints the arrays
 * by content.
 */
package com.lanlanix.device.bean;

import java.util.Arrays;

/**
 * 卫星信息列表
 */
public class Satellite {

    /** 可观测卫星数 */
    public int totalNum;
    /** 各导航系统观测卫星总数 */
    public int[] nSigs;
    /** 可观测卫星号 */
    public int[] prn;
    /** 解算时使用的卫星 */
    public long satUsed;
    /** 卫星信噪比 */
    public int[][] cn0;
    /** 卫星高度角 */
    public int[] elevation;
    /** 卫星方位角 */
    public int[] azimuth;
    /** 可见信号 */
    public long[] sigVisible;

    public Satellite() {

    }

    public int[] getAzimuth() {
        return azimuth;
    }

    public int[][] getCn0() {
        return cn0;
    }

    public int[] getElevation() {
        return elevation;
    }

    public int[] getPrn() {
        return prn;
    }

    public long getSatUsed() {
        return satUsed;
    }

    public long[] getSigVisible() {
        return sigVisible;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int[] getnSigs() {
        return nSigs;
    }

    public void setAzimuth(int[] azimuth) {
        this.azimuth = azimuth;
    }

    /**
     * Stores the outer array only; the inner rows may have differing lengths since nothing checks
     * them.
     */
    public void setCn0(int[][] cn0) {
        this.cn0 = cn0;
    }

    public void setElevation(int[] elevation) {
        this.elevation = elevation;
    }

    public void setPrn(int[] prn) {
        this.prn = prn;
    }

    public void setSatUsed(long satUsed) {
        this.satUsed = satUsed;
    }

    public void setSigVisible(long[] sigVisible) {
        this.sigVisible = sigVisible;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setnSigs(int[] nSigs) {
        this.nSigs = nSigs;
    }

    @Override
    public String toString() {
        // deepToString is needed for cn0 because Arrays.toString would print only the inner
        // arrays' identity strings; any null array prints as null.
        return "Satellite{" +
                "totalNum=" + totalNum +
                ", nSigs=" + Arrays.toString(nSigs) +
                ", prn=" + Arrays.toString(prn) +
                ", satUsed=" + satUsed +
                ", cn0=" + Arrays.deepToString(cn0) +
                ", elevation=" + Arrays.toString(elevation) +
                ", azimuth=" + Arrays.toString(azimuth) +
                ", sigVisible=" + Arrays.toString(sigVisible) +
                '}';
    }
}

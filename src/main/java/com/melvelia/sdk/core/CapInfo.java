/*
 * Describes one capability: its id, its state and activation method as raw bytes, an overall
 * expiry, and a list of validity periods. Each period, a KeyTime, pairs a start and an expiry
 * KeyTimeInfo, which gives a time as a week number plus seconds elapsed since that week began. All
 * classes are plain mutable beans whose toString methods nest, so printing a CapInfo also prints
 * every period in the list.
 */
package com.melvelia.sdk.core;

import java.util.List;

/**
 * CapInfo
 */

public final class CapInfo {

    /**
     * Both fields are plain ints with no range checks; a full week is 7 × 86400 = 604800 seconds.
     */
    public static class KeyTimeInfo {
        /*周数*/
        private int numOfWeek;
        /*本周起始以来经过的秒数*/
        private int secondsOfWeek;

        public int getNumOfWeek() {
            return numOfWeek;
        }

        public void setNumOfWeek(int numOfWeek) {
            this.numOfWeek = numOfWeek;
        }

        public int getSecondsOfWeek() {
            return secondsOfWeek;
        }

        public void setSecondsOfWeek(int secondsOfWeek) {
            this.secondsOfWeek = secondsOfWeek;
        }

        @Override
        public String toString() {
            return "KeyTimeInfo{" +
                    "numOfWeek=" + numOfWeek +
                    ", secondsOfWeek=" + secondsOfWeek +
                    '}';
        }
    }

    /**
     * Either end may be null; toString then prints null for it.
     */
    public static class KeyTime {
        /*开始时间*/
        private KeyTimeInfo startTime;
        /*过期时间*/
        private KeyTimeInfo expireTime;

        public KeyTimeInfo getStartTime() {
            return startTime;
        }

        public void setStartTime(KeyTimeInfo startTime) {
            this.startTime = startTime;
        }

        public KeyTimeInfo getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(KeyTimeInfo expireTime) {
            this.expireTime = expireTime;
        }

        @Override
        public String toString() {
            return "KeyTime{" +
                    "startTime=" + startTime +
                    ", expireTime=" + expireTime +
                    '}';
        }
    }

    /*能力id*/
    private int capId;
    /*能力状态*/
    private byte state;
    /*激活方式*/
    private byte actMethod;
    /*能力过期时间*/
    private long expireTime;
    /*能力有效时段*/
    private List<KeyTime> keyTimes;


    public int getCapId() {
        return capId;
    }

    public void setCapId(int capId) {
        this.capId = capId;
    }

    public byte getState() {
        return state;
    }

    public void setState(byte state) {
        this.state = state;
    }

    public byte getActMethod() {
        return actMethod;
    }

    public void setActMethod(byte actMethod) {
        this.actMethod = actMethod;
    }

    /**
     * A long, unlike the week-based times in keyTimes; its unit is not fixed by this class.
     */
    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Returns the stored list itself, so callers can change it in place; it is null until
     * setKeyTimes is called.
     */
    public List<KeyTime> getKeyTimes() {
        return keyTimes;
    }

    public void setKeyTimes(List<KeyTime> keyTimes) {
        this.keyTimes = keyTimes;
    }


    @Override
    public String toString() {
        return "CapInfo{" +
                "capId=" + capId +
                ", state=" + state +
                ", actMethod=" + actMethod +
                ", expireTime=" + expireTime +
                ", keyTimes=" + keyTimes +
                '}';
    }
}

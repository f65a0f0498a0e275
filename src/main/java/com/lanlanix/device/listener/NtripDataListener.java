/*
 * Takes raw bytes and has one method, so a lambda or method reference fits.
 */
package com.lanlanix.device.listener;

/**
 * Ntrip 差分数据监听
 */
public interface NtripDataListener {
    void onDataReceive(byte[] data);
}

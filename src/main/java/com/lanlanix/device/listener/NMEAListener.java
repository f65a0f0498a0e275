/*
 * Has one method, so a lambda can take each sentence string.
 */
package com.lanlanix.device.listener;

/**
 * NMEA 语句监听
 */
public interface NMEAListener {
    void onNMEAReceiver(String nmea);
}

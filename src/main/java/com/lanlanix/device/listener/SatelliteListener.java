/*
 * Each update passes the whole satellite array; one method, so a lambda fits.
 */
package com.lanlanix.device.listener;

import com.lanlanix.device.bean.Satellite;

/**
 * 卫星状态监听
 */
public interface SatelliteListener {
    void onSatelliteListener(Satellite[] satellites);
}

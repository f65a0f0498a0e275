package com.lanlanix.device;

import com.lanlanix.device.bean.DeviceInfo;
import com.lanlanix.device.listener.LocationListener;
import com.lanlanix.device.listener.NMEAListener;
import com.lanlanix.device.listener.SatelliteListener;

/**
 * Device interface
 */
public interface Device {
    /**
     * Coordinate-system codes; 0 selects WGS84 and 1 selects CGCS2000, so the numeric values
     * matter to anything that passes them on as a mode.
     */
    int WGS84 = 0;
    int CGCS2000 = 1;

    /**
     * View NMEA data
     *
     * @param listener listener
     */
    void setNMEAListener(NMEAListener listener);

    /**
     * View satellite status
     *
     * @param listener listener
     */
    void setSatelliteListener(SatelliteListener listener);

    /**
     * Device output message interval
     */
    void set1Hz();

    /**
     * Device output message interval
     */
    void set5Hz();

    /**
     * Listen to device location information
     *
     * @param listener {@link LocationListener}
     */
    void setLocationListener(LocationListener listener);

    /**
     * Set the account for connecting to the NTRIP service
     *
     * @param host       host
     * @param port       port
     * @param account    account
     * @param password   password
     * @param mountPoint mount point
     */
    void setNtripAccount(String host, int port, String account,
                         String password, String mountPoint);

    /**
     * Disconnect the device
     */
    void disconnect();

    /**
     * Write raw data to the device
     *
     * @param buffer buffer
     */
    void write(byte[] buffer);

    /**
     * Returns the identity that update() posts as serial number, firmware and hardware version;
     * update() returns silently when this is null.
     */
    DeviceInfo getDeviceInfo();
}

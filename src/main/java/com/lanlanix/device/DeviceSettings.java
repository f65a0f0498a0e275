/*
 * Settings contract taking an output rate and an NtripSession.
 */
package com.lanlanix.device;

public interface DeviceSettings {

    void setRate(int rate);

    void setListener(NtripSession ntripSession);
}

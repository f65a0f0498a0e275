// Stands in for the host's USB side as a Robolectric shadow of UsbManager: the system's permission
// dialog answers with the permission that the device was added with, and the connection that the app
// opens to a device is kept, so that a stand-in receiver can carry bytes over it
// (ShadowUsbDeviceConnection.writeIncomingData and getOutgoingDataStream).
package com.lanlanix.stub;

import android.app.PendingIntent;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowUsbManager;

@Implements(UsbManager.class)
public class ShadowUsbHost extends ShadowUsbManager {
    private static final Map<String, UsbDeviceConnection> opened = new ConcurrentHashMap<>();

    @Resetter
    public static void reset() {
        ShadowUsbManager.reset();
        opened.clear();
    }

    /** The connection that the app opened last to this device, or null. */
    public static UsbDeviceConnection openedConnection(UsbDevice device) {
        return opened.get(device.getDeviceName());
    }

    @Implementation
    @Override
    protected UsbDeviceConnection openDevice(UsbDevice device) {
        UsbDeviceConnection connection = super.openDevice(device);
        opened.put(device.getDeviceName(), connection);
        return connection;
    }

    @Implementation
    protected void requestPermission(UsbDevice device, PendingIntent pi) {
        Intent answer = new Intent()
                .putExtra(UsbManager.EXTRA_DEVICE, device)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, hasPermission(device));
        try {
            pi.send(RuntimeEnvironment.getApplication(), 0, answer);
        } catch (PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
    }
}

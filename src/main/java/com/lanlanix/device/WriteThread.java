/*
 * Drains the device's write queue onto the USB serial port on a dedicated thread, one frame at a
 * time with a 50 ms pause between frames. Starting the thread sets connected to true. The loop
 * ends once that flag is cleared, checked after each frame, and frames taken after that point are
 * dropped.
 */
package com.lanlanix.device;

import android.util.Log;

import java.io.IOException;

public class WriteThread extends Thread {

    public final GnssDevice device;

    public WriteThread(GnssDevice device) {
        super();
        this.device = device;
    }

    @Override
    public void run() {
        super.run();
        device.connected = true;
        while (device.connected) {
            try {
                // take blocks until a frame arrives, so after disconnect the loop exits only when
                // another frame or an interrupt wakes it.
                byte[] data = device.writeQueue.take();
                if (data == null) continue;
                if (device.connected && device.connector != null && device.connector.connection != null && device.connector.connection.port != null) {
                    try {
                        device.connector.connection.port.write(data, 500);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                Log.d("TAG", "update_Write: " + device.writeQueue.size());
                sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}

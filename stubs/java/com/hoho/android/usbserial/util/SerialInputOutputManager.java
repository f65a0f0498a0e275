// Stand-in for usb-serial-for-android (not served): a small replacement over Android's USB API.
package com.hoho.android.usbserial.util;

import com.hoho.android.usbserial.driver.UsbSerialPort;

import java.io.IOException;
import java.util.Arrays;

/** Reads the port on its own thread and hands each chunk to the listener. */
public class SerialInputOutputManager implements Runnable {
    public interface Listener {
        void onNewData(byte[] data);

        void onRunError(Exception e);
    }

    private final UsbSerialPort port;
    private final Listener listener;
    private int readTimeout;
    private volatile boolean running;

    public SerialInputOutputManager(UsbSerialPort port, Listener listener) {
        this.port = port;
        this.listener = listener;
    }

    public void setReadTimeout(int timeout) {
        readTimeout = timeout;
    }

    public void start() {
        running = true;
        new Thread(this, "SerialInputOutputManager").start();
    }

    public void stop() {
        running = false;
    }

    @Override
    public void run() {
        byte[] buffer = new byte[4096];
        try {
            while (running) {
                int length = port.read(buffer, readTimeout);
                if (length > 0 && running) {
                    listener.onNewData(Arrays.copyOf(buffer, length));
                }
            }
        } catch (IOException e) {
            if (running) {
                running = false;
                listener.onRunError(e);
            }
        }
    }
}

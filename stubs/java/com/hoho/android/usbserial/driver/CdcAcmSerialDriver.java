// Stand-in for usb-serial-for-android (not served): a small replacement over Android's USB API.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/** A USB CDC-ACM device: one serial port over the device's bulk endpoints. */
public class CdcAcmSerialDriver implements UsbSerialDriver {
    private static final int USB_RT_ACM = UsbConstants.USB_TYPE_CLASS | 0x01;
    private static final int SET_CONTROL_LINE_STATE = 0x22;

    private final UsbDevice device;
    private final List<UsbSerialPort> ports;

    public CdcAcmSerialDriver(UsbDevice device) {
        this.device = device;
        this.ports = Collections.singletonList(new Port());
    }

    @Override
    public UsbDevice getDevice() {
        return device;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return ports;
    }

    class Port implements UsbSerialPort {
        private UsbDeviceConnection connection;
        private UsbInterface controlInterface;
        private UsbEndpoint readEndpoint;
        private UsbEndpoint writeEndpoint;
        private UsbRequest readRequest;

        /**
         * Unlike the library's CDC-ACM port, this stub claims every interface with force and keeps
         * the last bulk IN and OUT endpoints that it finds.
         */
        @Override
        public void open(UsbDeviceConnection connection) throws IOException {
            if (connection == null) {
                throw new IOException("no connection to the device");
            }
            this.connection = connection;
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface usbInterface = device.getInterface(i);
                if (!connection.claimInterface(usbInterface, true)) {
                    throw new IOException("could not claim interface " + i);
                }
                if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_COMM) {
                    controlInterface = usbInterface;
                }
                for (int e = 0; e < usbInterface.getEndpointCount(); e++) {
                    UsbEndpoint endpoint = usbInterface.getEndpoint(e);
                    if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                        if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                            readEndpoint = endpoint;
                        } else {
                            writeEndpoint = endpoint;
                        }
                    }
                }
            }
            if (readEndpoint == null || writeEndpoint == null) {
                throw new IOException("the device has no bulk endpoints");
            }
            readRequest = new UsbRequest();
            readRequest.initialize(connection, readEndpoint);
        }

        @Override
        public void setDTR(boolean value) throws IOException {
            int index = controlInterface == null ? 0 : controlInterface.getId();
            // A value of 1 sets DTR and clears RTS, while the library's port keeps its RTS state
            // and sends both bits.
            if (connection.controlTransfer(USB_RT_ACM, SET_CONTROL_LINE_STATE, value ? 1 : 0, index, null, 0, 5000) < 0) {
                throw new IOException("setting DTR failed");
            }
        }

        @Override
        public int read(byte[] dest, int timeout) throws IOException {
            // This stub ignores the timeout and returns at most one packet per read, while the
            // library's port honors the timeout.
            ByteBuffer buffer = ByteBuffer.wrap(dest, 0, Math.min(dest.length, readEndpoint.getMaxPacketSize()));
            if (!readRequest.queue(buffer) || connection.requestWait() != readRequest) {
                throw new IOException("reading from the device failed");
            }
            return buffer.position();
        }

        @Override
        public void write(byte[] src, int timeout) throws IOException {
            if (connection.bulkTransfer(writeEndpoint, src, src.length, timeout) < src.length) {
                throw new IOException("writing to the device failed");
            }
        }

        @Override
        public void close() throws IOException {
            if (readRequest != null) {
                readRequest.close();
            }
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                connection.releaseInterface(device.getInterface(i));
            }
            connection.close();
        }
    }
}

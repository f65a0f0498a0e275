package com.lanlanix.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.lanlanix.device.bean.WLocation;
import com.lanlanix.device.listener.LocationListener;
import com.lanlanix.stub.ShadowUsbHost;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The receiver library's example: attaches a stand-in receiver whose port plays back the NMEA file
 * given on the command line, connects to it through DeviceManager, and prints each position and each
 * satellite count.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiverExample {
    public static void main(String[] args) {
        // The test below runs in Robolectric's own class loader: the file is handed on as a property.
        System.setProperty("receiver.nmea", args[0]);
        Result result = JUnitCore.runClasses(ReceiverExample.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Adds a CDC-ACM receiver (vendor 1155, product 22336 unless given) to the host's USB devices,
     * with or without the app's permission, and announces it.
     */
    public static UsbDevice attachReceiver(Context context, String name, int vendorId, int productId, boolean permission) {
        // CDC-ACM shape: a communications interface with one interrupt IN endpoint, then a data
        // interface with bulk OUT 0x01 and bulk IN 0x81.
        UsbInterface control = new UsbInterface(0, 0, null, UsbConstants.USB_CLASS_COMM, 2, 1);
        control.setEndpoints(new UsbEndpoint[] {new UsbEndpoint(0x83, UsbConstants.USB_ENDPOINT_XFER_INT, 8, 16)});
        UsbInterface data = new UsbInterface(1, 0, null, UsbConstants.USB_CLASS_CDC_DATA, 0, 0);
        // An IN packet of one byte: the host reads the stream as it comes.
        data.setEndpoints(new UsbEndpoint[] {
                new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 1, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, null, 0x80, 50);
        configuration.setInterfaces(new UsbInterface[] {control, data});
        UsbDevice device = new UsbDevice.Builder(name, vendorId, productId, UsbConstants.USB_CLASS_COMM, 0, 0,
                "stand-in", "GNSS receiver", "1.0", new UsbConfiguration[] {configuration}, "0001",
                false, false, false, false, false).build(new IUsbSerialReader.Default());
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // Passing false for permission leaves the device listed without the app's permission.
        shadowOf(usbManager).addOrUpdateUsbDevice(device, permission);
        // The broadcast reaches receivers registered for ACTION_USB_DEVICE_ATTACHED.
        context.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
        return device;
    }

    @Test
    public void run() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // Robolectric's clock starts near 0: past the 20 s that the library waits between stream starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        UsbDevice receiver = attachReceiver(context, "/dev/bus/usb/001/002", 1155, 22336, true);
        // get(0) throws when the library recognised no attached device.
        UsbSerialDriver driver = DeviceManager.getSerialDeviceList(context).get(0);
        Device device = DeviceManager.connectDevice(context, driver);
        // Listeners are set before any data is written, so the first parsed sentence already has
        // somewhere to go.
        device.setLocationListener(new LocationListener() {
            @Override
            public void onLocationChanged(WLocation location) {
                System.out.println("position " + location.getLatitude() + ", " + location.getLongitude()
                        + " altitude " + location.getAltitude() + " fix " + location.getFixStatus()
                        + " satellites in use " + location.getnSatsInUse());
            }

            @Override
            public void onError(int code, String message) {
                System.out.println("error " + code + " " + message);
            }
        });
        device.setSatelliteListener(satellites -> System.out.println("satellites in view "
                + Arrays.stream(satellites).mapToInt(s -> s.totalNum).sum()));
        // The whole file is read at once; ending each line with CRLF gives the NMEA sentence
        // ending whatever the file used.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("receiver.nmea")), StandardCharsets.US_ASCII)) {
            // The connection exists only after connectDevice has opened the port.
            shadowOf(ShadowUsbHost.openedConnection(receiver)).writeIncomingData((line + "\r\n").getBytes(StandardCharsets.US_ASCII));
        }
        // Waits until the host has read the whole file, then delivers what it parsed.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            // idle runs the tasks posted to the main looper since the last round.
            shadowOf(Looper.getMainLooper()).idle();
        }
        DeviceManager.disconnect();
    }
}

/*
 * Keeps one shared manager that holds the application context and the connected GNSS device, and
 * offers static entry points for the USB serial workflow. Devices are found through a custom probe
 * table, and an attach broadcast reports the first match. A one-shot broadcast returns the USB
 * permission result. connectDevice closes any earlier device, opens a serial connector and wraps
 * it in a GnssDevice with a started write thread. It then hooks the native parser's data receiver
 * to a main-looper handler. update and disconnect act on whichever device the last connection
 * stored.
 */
package com.lanlanix.device;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.hoho.android.usbserial.driver.CdcAcmSerialDriver;
import com.hoho.android.usbserial.driver.ProbeTable;
import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialProber;
import com.lanlanix.device.bdp.BDPJni;
import com.lanlanix.device.bean.DeviceInfo;
import com.lanlanix.device.listener.OnDeviceAttachListener;
import com.lanlanix.device.listener.OnUSBPermissionListener;
import com.lanlanix.device.listener.ProgressListener;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Device manager
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public class DeviceManager {
    // Single attach receiver shared by every registration; getReceiver creates it on first use.
    public static BroadcastReceiver usbReceiver;
    // Application context; connectDevice fills it only while it is still null, and update reads it
    // to place the firmware file.
    public Context context;
    // Device from the last connectDevice call, or null when none is open or the last open failed;
    // disconnect resets it.
    public Device device;
    // Attach callback; each registerDeviceAttachListener call replaces the previous one.
    public OnDeviceAttachListener onDeviceAttachListener;

    static {
        // Loads the native library when this class initializes, before any of its static methods
        // run.
        System.loadLibrary("BeiDouProbe");
    }

    /**
     * Get a single instance
     *
     * @return single instance
     */
    public static DeviceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Get serial device list
     *
     * @param context Context
     * @return List Serial Device List
     */
    public static List<UsbSerialDriver> getSerialDeviceList(Context context) {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        ProbeTable customTable = new ProbeTable();
        // Only USB devices with vendor id 1155 and product id 22336 are matched, each opened with
        // the CDC ACM driver; any other attached device yields no driver.
        customTable.addProduct(1155, 22336, CdcAcmSerialDriver.class);
        UsbSerialProber customProber = new UsbSerialProber(customTable);
        return customProber.findAllDrivers(usbManager);
    }

    /**
     * Register a device attach listener
     *
     * @param onDeviceAttachListener callback interface
     */
    public static void registerDeviceAttachListener(
            Context context,
            OnDeviceAttachListener onDeviceAttachListener) {

        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        // The listener is stored before the receiver is registered, so an attach broadcast
        // arriving right away already finds it.
        getInstance().onDeviceAttachListener = onDeviceAttachListener;
        // Register broadcasts
        context.getApplicationContext().registerReceiver(getReceiver(), filter);
    }

    /**
     * update device
     */
    public static void update() {
        // Does nothing unless a device is connected and reports its info; the request then posts
        // its serial number and firmware and hardware versions.
        Device device = getInstance().getDevice();
        if (device == null) return;

        DeviceInfo deviceInfo = device.getDeviceInfo();
        if (deviceInfo == null) return;

        Context context = getInstance().getContext();
        // Download progress and errors are received here but ignored.
        ProgressListener progressListener = new ProgressListener() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onProgress(int progress) {

            }
        };

        // Target is download/firmware.bin under the app's external files directory; an existing
        // file is reused as is.
        File file = new File(context.getExternalFilesDir("download"), "firmware.bin");
        if (!file.exists()) {
            // Create the file and its parent directory if missing
            boolean success = false;
            File parent = file.getParentFile();
            if (parent != null) {
                if (parent.exists()) {
                    // success is true only when the parent already is a directory or mkdirs
                    // creates it. A failed createNewFile is only printed, and the request below is
                    // sent in every case.
                    if (parent.isDirectory()) success = true;
                } else success = parent.mkdirs();
            }
            if (success) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("device_sn", deviceInfo.getSerialNumber())
                .add("firmware_version", deviceInfo.getFirmwareVersion())
                .add("hardware_version", deviceInfo.getHardwareVersion())
                .build();

        Request request = new Request.Builder()
                .url("https://api.example/api/version/get")
                .post(body)
                .build();
        Call call = client.newCall(request);
        // enqueue runs the call on OkHttp's worker threads, so update returns before any response;
        // FirmwareDownloadCallback gets the response and the file to write into.
        call.enqueue(new FirmwareDownloadCallback(progressListener, file));
    }

    /**
     * Close device connection
     */
    public static void disconnect() {
        // disconnect serial connection
        Device device = getInstance().getDevice();
        if (device != null) {
            // The location listener is cleared before the connection closes, then the manager
            // forgets the device.
            device.setLocationListener(null);
            device.disconnect();
            getInstance().device = null;
            try {
                // Blocks the calling thread for 200 ms after closing. Both connectDevice overloads
                // call this first, so a new connection opens at least 200 ms after the old one
                // closed. An interrupt only prints and ends the wait early.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public static BroadcastReceiver getReceiver() {
        if (usbReceiver == null) {
            usbReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    if (intent.getAction().equals(UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
                        List<UsbSerialDriver> availableDrivers = getSerialDeviceList(context);
                        // With several matching drivers only index 0 is reported; with none, the
                        // listener is not called.
                        if (availableDrivers != null && !availableDrivers.isEmpty()) {
                            // Report the first available driver.
                            UsbSerialDriver driver = availableDrivers.get(0);
                            if (getInstance().onDeviceAttachListener != null) {
                                getInstance().onDeviceAttachListener.onDeviceAttach(driver);
                            }
                        }
                    }
                }
            };
        }
        return usbReceiver;
    }

    /**
     * Request USB permission
     * Before connecting a device, you must obtain permission for the USB port, and the device may not connect successfully without obtaining permission
     *
     * @param driver   driver，{@link UsbSerialDriver}
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    public static void requestPermission(
            Context context,
            UsbSerialDriver driver,
            OnUSBPermissionListener onUSBPermissionListener) {
        String INTENT_ACTION_GRANT_USB = "com.lanlanix.device.GRANT_USB";

        // Monitor permissions
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(INTENT_ACTION_GRANT_USB);
        // Each call registers a new receiver. It forwards the granted flag, which defaults to
        // false when the extra is missing, then unregisters itself after the first matching
        // result.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (INTENT_ACTION_GRANT_USB.equals(action)) {
                    boolean permission = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                    if (onUSBPermissionListener != null) {
                        onUSBPermissionListener.onPermissionReceiver(permission);
                    }
                    context.unregisterReceiver(this);
                }
            }
        }, intentFilter);
        // From Android 12 a PendingIntent must declare its mutability, and the USB service needs
        // to add the permission extra to it; the intent names this app, so no other app receives it.
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
        Intent grant = new Intent(INTENT_ACTION_GRANT_USB).setPackage(context.getPackageName());
        PendingIntent intent = PendingIntent.getBroadcast(context, 0, grant, flag);
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // The system asks the user and later broadcasts the result through this PendingIntent to
        // the receiver registered above.
        usbManager.requestPermission(driver.getDevice(), intent);
    }

    /**
     * Connect to a serial device
     *
     * @param usbDevice Serial device
     * @return Connected device, or null if the connection failed
     */
    public static Device connectDevice(Context context, UsbSerialDriver usbDevice) {
        // Any earlier device is closed and cleared first, so the manager holds at most one device.
        disconnect();

        // The context is set only once; later calls with another context keep the first.
        if (getInstance().getContext() == null) {
            getInstance().setContext(context.getApplicationContext());
        }

        // The same SerialConnection is passed to the connector and assigned to the device, so both
        // refer to one object.
        SerialConnection serialConnection = new SerialConnection();
        SerialConnector connection = SerialConnector.open(
                context,
                usbDevice,
                serialConnection);

        GnssDevice device = null;
        // If the connector fails to open, device stays null, and null is both stored and returned.
        if (connection != null) {
            device = new GnssDevice(connection);
            device.serialConnection = serialConnection;
            WriteThread writeThread = new WriteThread(device);
            writeThread.start();

            // The data receiver is registered with this main-looper handler before message 43525
            // is sent, so the listener is already set when that message is queued.
            BdpMessageHandler handler = new BdpMessageHandler(Looper.getMainLooper());
            BDPJni.setDataReceiverListener(new DataReceiver(device), handler);
            handler.sendEmptyMessage(43525);
        }
        getInstance().device = device;
        return device;
    }

    // Same steps as the two-argument overload, plus storing mode on the created device.
    public static Device connectDevice(Context context, UsbSerialDriver usbDevice, int mode) {
        disconnect();

        if (getInstance().getContext() == null) {
            getInstance().setContext(context.getApplicationContext());
        }

        SerialConnection serialConnection = new SerialConnection();
        SerialConnector connection = SerialConnector.open(
                context,
                usbDevice,
                serialConnection);

        GnssDevice device = null;
        if (connection != null) {
            device = new GnssDevice(connection);
            device.serialConnection = serialConnection;
            WriteThread writeThread = new WriteThread(device);
            writeThread.start();
            BdpMessageHandler handler = new BdpMessageHandler(Looper.getMainLooper());
            BDPJni.setDataReceiverListener(new DataReceiver(device), handler);
            handler.sendEmptyMessage(43525);
            // mode is assigned only after the write thread started and message 43525 was sent. It
            // is never set when opening fails.
            device.mode = mode;
        }
        getInstance().device = device;
        return device;
    }

    /**
     * Get the application context
     *
     * @return Application context
     */
    public Context getContext() {
        return context;
    }

    /**
     * Get connected devices
     *
     * @return Device object
     */
    public Device getDevice() {
        return device;
    }

    /**
     * Set the application context
     *
     * @param context the current context
     */
    public void setContext(Context context) {
        // Stores the application context even when an activity is passed, so the singleton does
        // not keep an activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Holder for the lazily created singleton instance.
     */
    public static class SingletonHolder {
        /**
         * The lint warning is suppressed because the instance holds a Context field; setContext
         * only ever stores the application context.
         */
        @SuppressLint("StaticFieldLeak")
        public static final DeviceManager INSTANCE = new DeviceManager();
    }

}

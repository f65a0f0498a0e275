// Stand-in for the receiver's native protocol library behind BDPJni (not served), as a Robolectric
// shadow. A plain stand-in: it reads NMEA 0183 text from the receiver and turns it into the listener's
// callbacks, on the handler that it was given:
//  - every sentence goes to onNMEAReceiver, and to onMessageReceiver as a type 1 message;
//  - GGA gives onLocationChanged, a complete GSV group gives onSatelliteListener for its system;
//  - the receiver's identity is read from the stand-in's own sentence
//    $BDPINFO,<model>,<serial number>,<firmware version>,<hardware version>.
// What the library sends to the receiver goes out through onOutputListener: the UBX rate as a
// UBX CFG-RATE frame, the MXT rate as the stand-in's own "$BDPRATE,<ms>" line, ephemeris data and
// correction bytes as they are, and a firmware file whose MD5 matches the password given to update().
package com.lanlanix.stub;

import android.os.Handler;

import com.lanlanix.device.bdp.BDPJni;
import com.lanlanix.device.bean.DeviceInfo;
import com.lanlanix.device.bean.DeviceMessage;
import com.lanlanix.device.bean.Satellite;
import com.lanlanix.device.bean.WLocation;
import com.lanlanix.device.listener.OnDataReceiveListener;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(value = BDPJni.class, isInAndroidSdk = false)
public class ShadowBDPJni {
    private static OnDataReceiveListener listener;
    private static Handler handler;
    private static final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private static final Map<String, List<int[]>> satellitesInView = new HashMap<>();

    @Resetter
    public static synchronized void reset() {
        listener = null;
        handler = null;
        pending.reset();
        satellitesInView.clear();
    }

    @Implementation
    protected static synchronized void setDataReceiverListener(OnDataReceiveListener l, Handler h) {
        listener = l;
        handler = h;
        pending.reset();
    }

    @Implementation
    protected static synchronized void removeListener() {
        listener = null;
        handler = null;
    }

    /** Processing starts with the listener; the message that starts it needs no work here. */
    @Implementation
    protected static void handleMessage(int message) {
    }

    @Implementation
    protected static synchronized void injectData(byte[] bytes) {
        for (byte b : bytes) {
            if (b != '\n') {
                pending.write(b);
                continue;
            }
            String sentence = new String(pending.toByteArray(), StandardCharsets.US_ASCII).trim();
            pending.reset();
            if (!sentence.isEmpty()) {
                parseNMEA(sentence);
            }
        }
    }

    @Implementation
    protected static void parseNMEA(String sentence) {
        String[] f = sentence.split("\\*")[0].split(",", -1);
        if (f[0].equals("$BDPINFO") && f.length >= 5) {
            DeviceInfo info = new DeviceInfo();
            info.setModel(f[1]);
            info.setSerialNumber(f[2]);
            info.setFirmwareVersion(f[3]);
            info.setHardwareVersion(f[4]);
            deliver(l -> l.onDeviceInfoReceiver(info));
            return;
        }
        if (!f[0].startsWith("$") || f[0].length() != 6) {
            return;
        }
        deliver(l -> l.onNMEAReceiver(sentence));
        deliver(l -> l.onMessageReceiver(message(1, sentence.getBytes(StandardCharsets.US_ASCII))));
        String type = f[0].substring(3);
        if (type.equals("GGA") && f.length >= 14) {
            WLocation location = new WLocation();
            location.setLatitude(degrees(f[2], f[3].equals("S")));
            location.setLongitude(degrees(f[4], f[5].equals("W")));
            location.setFixStatus((int) number(f[6]));
            location.setNSatsInUse((int) number(f[7]));
            location.setHDOP((float) number(f[8]));
            location.setAltitude(number(f[9]));
            location.setAltitudeCorr((float) number(f[11]));
            location.setDiffAge((float) number(f[13]));
            location.setTime(System.currentTimeMillis());
            deliver(l -> l.onLocationChanged(location));
        } else if (type.equals("GSV") && f.length >= 4) {
            String system = f[0].substring(1, 3);
            List<int[]> seen = satellitesInView.computeIfAbsent(system, s -> new ArrayList<>());
            if (number(f[2]) == 1) {
                seen.clear();
            }
            for (int i = 4; i + 3 < f.length; i += 4) {
                seen.add(new int[] {(int) number(f[i]), (int) number(f[i + 1]), (int) number(f[i + 2]), (int) number(f[i + 3])});
            }
            if (number(f[2]) == number(f[1])) {
                Satellite satellite = new Satellite();
                int n = seen.size();
                satellite.setTotalNum(n);
                satellite.setPrn(new int[n]);
                satellite.setElevation(new int[n]);
                satellite.setAzimuth(new int[n]);
                satellite.setCn0(new int[n][1]);
                for (int i = 0; i < n; i++) {
                    satellite.prn[i] = seen.get(i)[0];
                    satellite.elevation[i] = seen.get(i)[1];
                    satellite.azimuth[i] = seen.get(i)[2];
                    satellite.cn0[i][0] = seen.get(i)[3];
                }
                deliver(l -> l.onSatelliteListener(new Satellite[] {satellite}));
            }
        }
    }

    @Implementation
    protected static void sendDataToDevice(byte[] bytes) {
        output(bytes);
    }

    @Implementation
    protected static void setMXTEphemeris(byte[] epochData, long interval, double latitude, double longitude, double height) {
        output(epochData);
    }

    @Implementation
    protected static void setMXTRate(int interval) {
        output(("$BDPRATE," + interval + "\r\n").getBytes(StandardCharsets.US_ASCII));
    }

    /** UBX CFG-RATE: measurement rate in ms, one measurement a solution, GPS time. */
    @Implementation
    protected static void setUBXRate(int interval) {
        byte[] frame = {(byte) 0xB5, 0x62, 0x06, 0x08, 6, 0, (byte) interval, (byte) (interval >> 8), 1, 0, 1, 0, 0, 0};
        int a = 0;
        int b = 0;
        for (int i = 2; i < 12; i++) {
            a = (a + (frame[i] & 0xFF)) & 0xFF;
            b = (b + a) & 0xFF;
        }
        frame[12] = (byte) a;
        frame[13] = (byte) b;
        output(frame);
    }

    /** 0 and the firmware goes to the receiver when the file's MD5 is the password; else -1. */
    @Implementation
    protected static int update(String path, String password) {
        try {
            byte[] firmware = Files.readAllBytes(Paths.get(path));
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(firmware)));
            if (!md5.equalsIgnoreCase(password)) {
                return -1;
            }
            output(firmware);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    private static void output(byte[] bytes) {
        OnDataReceiveListener l = listener;
        if (l != null) {
            l.onOutputListener(bytes);
        }
    }

    private static void deliver(java.util.function.Consumer<OnDataReceiveListener> callback) {
        OnDataReceiveListener l = listener;
        if (l == null) {
            return;
        }
        if (handler == null) {
            callback.accept(l);
        } else {
            handler.post(() -> callback.accept(l));
        }
    }

    private static DeviceMessage message(int type, byte[] bytes) {
        DeviceMessage message = new DeviceMessage();
        message.setType(type);
        message.setMessage(bytes);
        return message;
    }

    /** NMEA's ddmm.mmmm (or dddmm.mmmm) as decimal degrees. */
    private static double degrees(String value, boolean negative) {
        double v = number(value);
        double d = Math.floor(v / 100) + (v % 100) / 60;
        return negative ? -d : d;
    }

    private static double number(String value) {
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }
}

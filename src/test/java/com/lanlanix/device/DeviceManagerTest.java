/*
 * Drives DeviceManager and Device under Robolectric against a simulated receiver attached through
 * ShadowUsbHost. The shadowed USB connection lets the test inject the receiver's serial lines and
 * read back what the app writes. Incoming data reaches the app's listeners through the main
 * looper, so the helpers idle that looper while polling, and reads of app output run on
 * DEVICE_SIDE with a timeout. The NTRIP tests play the caster on a local ServerSocket. The
 * firmware and ephemeris tests route https to a MockWebServer through the JVM's proxy and
 * trust-store properties.
 */
package com.lanlanix.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.Looper;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.lanlanix.device.bean.Satellite;
import com.lanlanix.device.bean.WLocation;
import com.lanlanix.device.listener.LocationListener;
import com.lanlanix.device.listener.ProgressListener;
import com.lanlanix.stub.ShadowUsbHost;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

/** The receiver library through DeviceManager, with a stand-in receiver on the USB host. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {
    /**
     * Device name of the simulated receiver; receiverSide finds its open connection by this name.
     */
    static final String RECEIVER = "/dev/bus/usb/001/002";
    /** Reads what the app sends to the receiver; one thread, so the pipe's reader stays alive. */
    static final ExecutorService DEVICE_SIDE = Executors.newSingleThreadExecutor();

    Application context;
    /**
     * Filled by locations in arrival order; JUnit makes a new test instance per test, so it starts
     * empty every time.
     */
    final List<String> events = new ArrayList<>();

    /** Records positions and errors as lines. */
    final LocationListener locations = new LocationListener() {
        @Override
        public void onLocationChanged(WLocation location) {
            // Six decimals, enough to compare a GGA position after its conversion from ddmm.mmmm
            // to degrees.
            events.add(String.format("position %.6f %.6f fix %d", location.getLatitude(), location.getLongitude(),
                    location.getFixStatus()));
        }

        @Override
        public void onError(int code, String message) {
            events.add("error " + code + " " + message);
        }
    };

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Drops the context the singleton kept from an earlier test.
        DeviceManager.getInstance().context = null;
    }

    @After
    public void tearDown() {
        // Disconnect after each test, so the next connect starts with no device.
        DeviceManager.disconnect();
    }

    /**
     * Polls up to 200 times with 50 ms sleeps, about 10 s, idling the main looper each round so
     * posted callbacks run, then fails if the condition still does not hold.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Attaches the stand-in receiver and connects to it. */
    Device connect() {
        // Robolectric's clock starts near 0: past the 20 s that the library waits between stream starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        // 1155 and 22336 are the id pair that getSerialDeviceList accepts, and true grants USB
        // permission; the first test shows that another pair is not listed.
        ReceiverExample.attachReceiver(context, RECEIVER, 1155, 22336, true);
        // get(0) works because the receiver is the only accepted device attached.
        UsbSerialDriver driver = DeviceManager.getSerialDeviceList(context).get(0);
        Device device = DeviceManager.connectDevice(context, driver);
        device.setLocationListener(locations);
        return device;
    }

    static ShadowUsbDeviceConnection receiverSide() {
        // Looks through the USB manager's devices for the receiver and returns the shadow of the
        // connection the app opened to it; throws if the receiver is not attached.
        for (UsbDevice device : ((android.hardware.usb.UsbManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.USB_SERVICE)).getDeviceList().values()) {
            if (device.getDeviceName().equals(RECEIVER)) {
                return shadowOf(ShadowUsbHost.openedConnection(device));
            }
        }
        throw new IllegalStateException("no receiver");
    }

    /** The receiver sends these lines to the app. */
    static void receiverSends(String... lines) {
        for (String line : lines) {
            // Each line gets the CRLF ending that NMEA sentences use, sent as US-ASCII bytes.
            receiverSide().writeIncomingData((line + "\r\n").getBytes(StandardCharsets.US_ASCII));
        }
    }

    /** The next n bytes that the app sends to the receiver. */
    static byte[] receiverReads(int n) throws Exception {
        // The read runs on DEVICE_SIDE, so a read that blocks is cut off after 10 s instead of
        // hanging the test.
        DataInputStream in = new DataInputStream(receiverSide().getOutgoingDataStream());
        return DEVICE_SIDE.submit(() -> {
            byte[] bytes = new byte[n];
            in.readFully(bytes);
            return bytes;
        }).get(10, TimeUnit.SECONDS);
    }

    /** A blocking step of the caster, retried while the app's main thread runs. */
    static <T> T whileAppRuns(java.util.concurrent.Callable<T> step) throws Exception {
        // Up to 200 tries, each idling the main looper first so receiver data posted there can
        // move on to the caster connection; a SocketTimeoutException from the 50 ms socket
        // timeouts means try again.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                return step.call();
            } catch (java.net.SocketTimeoutException notYet) {
                // what the step waits for comes once the receiver's data reaches the main thread
            }
        }
        throw new AssertionError("the app did not answer the caster in time");
    }

    /**
     * The fields after the tag are model, serial number, firmware version and hardware version, as
     * the update query below shows.
     */
    static final String INFO_1600 = "$BDPINFO,BDP-1600,SN0001,1.0.3,H2";
    static final String INFO_2620 = "$BDPINFO,BDP-2620,SN0002,2.1.0,H5";
    /**
     * GGA_FIX has quality 1 and 12 satellites; GGA_RTK has quality 4, the RTK fixed solution in
     * NMEA.
     */
    static final String GGA_FIX = "$GNGGA,021530.00,3636.5287,N,10146.5195,E,1,12,0.8,2261.4,M,-31.2,M,,*5B";
    static final String GGA_RTK = "$GNGGA,021531.00,3636.5288,N,10146.5196,E,4,15,0.7,2261.5,M,-31.2,M,1.0,0000*6F";

    @Test
    public void onlyTheReceiverIsListedAndTheFirstAttachedOneIsHandedOn() throws Exception {
        List<UsbSerialDriver> attached = new ArrayList<>();
        // attached collects the drivers that the attach listener hands on.
        DeviceManager.registerDeviceAttachListener(context, attached::add);
        // A device with another id pair is neither listed nor handed to the listener.
        ReceiverExample.attachReceiver(context, "/dev/bus/usb/001/005", 0x0403, 0x6001, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, DeviceManager.getSerialDeviceList(context).size());
        assertEquals(0, attached.size());

        ReceiverExample.attachReceiver(context, RECEIVER, 1155, 22336, true);
        shadowOf(Looper.getMainLooper()).idle();
        List<UsbSerialDriver> drivers = DeviceManager.getSerialDeviceList(context);
        assertEquals(1, drivers.size());
        assertEquals(RECEIVER, drivers.get(0).getDevice().getDeviceName());
        assertEquals(1, attached.size());
        assertEquals(RECEIVER, attached.get(0).getDevice().getDeviceName());
    }

    @Test
    public void requestPermissionReportsTheGrantResult() {
        List<Boolean> answers = new ArrayList<>();
        // attachReceiver returns the UsbDevice, so drivers are matched by device and permission is
        // asked one device at a time, allowed first.
        UsbDevice allowed = ReceiverExample.attachReceiver(context, RECEIVER, 1155, 22336, true);
        UsbDevice refused = ReceiverExample.attachReceiver(context, "/dev/bus/usb/001/003", 1155, 22336, false);
        for (UsbSerialDriver driver : DeviceManager.getSerialDeviceList(context)) {
            if (driver.getDevice().equals(allowed)) {
                DeviceManager.requestPermission(context, driver, answers::add);
                // The grant result comes back by broadcast; idling the main looper delivers it
                // before the next request.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        for (UsbSerialDriver driver : DeviceManager.getSerialDeviceList(context)) {
            if (driver.getDevice().equals(refused)) {
                DeviceManager.requestPermission(context, driver, answers::add);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertEquals(List.of(true, false), answers);
        // The grant intent names this app, so no other app can receive or refill it.
        assertTrue(PendingIntent.getBroadcast(context, 0, new Intent("com.lanlanix.device.GRANT_USB")
                .setPackage(context.getPackageName()), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE) != null);
    }

    @Test
    public void aReceiverOfAnotherModelStillReportsPositions() throws Exception {
        // An unknown model in BDPINFO does not stop GGA parsing.
        connect();
        receiverSends("$BDPINFO,BDP-3000,SN0003,1.0.0,H1", GGA_FIX);
        await(() -> !events.isEmpty());
        // 3636.5287 N is 36 + 36.5287/60 = 36.608812, and 10146.5195 E is 101 + 46.5195/60 =
        // 101.775325; the fix is GGA's quality field, 1.
        assertEquals(List.of("position 36.608812 101.775325 fix 1"), events);
    }

    @Test
    public void aConnectedReceiverReportsNmeaPositionsAndSatellitesAndTakesRatesAndRawBytes() throws Exception {
        Device device = connect();
        List<String> nmea = new ArrayList<>();
        List<Satellite[]> satellites = new ArrayList<>();
        device.setNMEAListener(nmea::add);
        device.setSatelliteListener(satellites::add);

        // The two GSV sentences form one report: message 1 and 2 of 2, six satellites in view,
        // four in the first and two in the second.
        receiverSends(INFO_1600, GGA_RTK,
                "$GPGSV,2,1,06,02,45,120,40,05,30,200,38,13,60,045,44,15,12,300,30*7A",
                "$GPGSV,2,2,06,18,25,090,35,20,70,180,46*75");
        // The satellite listener fires once, after the second GSV sentence completes the set.
        await(() -> satellites.size() == 1);

        // The NMEA listener gets each sentence with its CRLF, and the BDPINFO line is not among
        // them.
        assertEquals(List.of(GGA_RTK + "\r\n", "$GPGSV,2,1,06,02,45,120,40,05,30,200,38,13,60,045,44,15,12,300,30*7A\r\n",
                "$GPGSV,2,2,06,18,25,090,35,20,70,180,46*75\r\n"), nmea);
        // 36.5288/60 and 46.5196/60 give 36.608813 and 101.775327, with fix 4 from the RTK
        // sentence.
        assertEquals(List.of("position 36.608813 101.775327 fix 4"), events);
        assertEquals(6, satellites.get(0)[0].totalNum);
        // PRNs in sentence order: 2, 5, 13 and 15 from the first message, 18 and 20 from the
        // second.
        assertArrayEquals(new int[] {2, 5, 13, 15, 18, 20}, satellites.get(0)[0].prn);
        assertEquals("SN0001", device.getDeviceInfo().getSerialNumber());

        // A BDP-1600 takes its rate as UBX CFG-RATE: 1000 ms and 200 ms.
        device.set1Hz();
        // A UBX message is 14 bytes here: two sync bytes, class and id, a two-byte length of 6,
        // the six-byte payload and a two-byte checksum.
        assertArrayEquals(new byte[] {(byte) 0xB5, 0x62, 0x06, 0x08, 6, 0, (byte) 0xE8, 0x03, 1, 0, 1, 0, 1, 0x39},
                receiverReads(14));
        device.set5Hz();
        assertArrayEquals(new byte[] {(byte) 0xB5, 0x62, 0x06, 0x08, 6, 0, (byte) 0xC8, 0x00, 1, 0, 1, 0, (byte) 0xDE, 0x6A},
                receiverReads(14));
        device.write("raw".getBytes(StandardCharsets.US_ASCII));
        // write passes raw bytes to the receiver unchanged.
        assertEquals("raw", new String(receiverReads(3), StandardCharsets.US_ASCII));

        DeviceManager.disconnect();
        // disconnect clears the manager's device.
        assertNull(DeviceManager.getInstance().getDevice());
    }

    @Test
    public void aSerialFailureReports1001AndDisconnects() throws Exception {
        connect();
        // Data written from a thread that then ends: the host's next read finds the pipe broken.
        Thread writer = new Thread(() -> receiverSends(INFO_1600));
        writer.start();
        writer.join();
        // The serial failure arrives as error 1001 on the location listener, and the device is
        // dropped.
        await(() -> events.contains("error 1001 串口已断开"));
        assertNull(DeviceManager.getInstance().getDevice());
    }

    @Test
    public void withoutNtripTheCmccServiceStartsAndItsRefusalReportsTheMappedError() throws Exception {
        // Sets up the same way as connect, but with Device.WGS84 and no NTRIP account, so the
        // library's built-in correction service starts, and its refusal maps to 1215.
        ReceiverExample.attachReceiver(context, RECEIVER, 1155, 22336, true);
        // Idle 21 s first, as connect does, to clear the library's 20 s wait between stream
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        Device device = DeviceManager.connectDevice(context, DeviceManager.getSerialDeviceList(context).get(0), Device.WGS84);
        device.setLocationListener(locations);
        receiverSends(INFO_1600, GGA_FIX);
        await(() -> events.contains("error 1215 账号无效"));
    }

    /** A BDP-2620 with an NTRIP account and no fix: the caster's connection from the app. */
    Socket ntripClientOf(ServerSocket caster, String password) throws Exception {
        // An account set on a BDP-2620 makes the library open NTRIP to this test's ServerSocket
        // once the receiver reports.
        connect().setNtripAccount("127.0.0.1", caster.getLocalPort(), "user", password, "RTCM32");
        receiverSends(INFO_2620, GGA_FIX);
        // The 50 ms timeouts turn accept and the reads into short retries inside whileAppRuns.
        caster.setSoTimeout(50);
        Socket client = whileAppRuns(caster::accept);
        client.setSoTimeout(50);
        return client;
    }

    @Test
    public void ntripStreamStartsWithoutAFixAndCarriesCorrectionsAndGga() throws Exception {
        try (ServerSocket caster = new ServerSocket(0)) {
            Socket client = ntripClientOf(caster, "secret");
            BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII));
            List<String> header = new ArrayList<>();
            // Collects the request header up to the empty line that ends it.
            for (String line = whileAppRuns(request::readLine); !line.isEmpty(); line = whileAppRuns(request::readLine)) {
                header.add(line);
            }
            assertEquals("GET /RTCM32 HTTP/1.0", header.get(0));
            // The header carries the user and the password passed in, as HTTP Basic
            // authentication.
            assertTrue(header.contains("Authorization: Basic dXNlcjpzZWNyZXQ="));
            OutputStream out = client.getOutputStream();
            // An NTRIP caster's success line, ended by a blank line.
            out.write("ICY 200 OK\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            // Pause so the answer is read on its own before correction bytes arrive.
            Thread.sleep(300);
            // An RTCM frame starts with 0xD3, and the bytes reach the receiver unchanged.
            byte[] rtcm = {(byte) 0xD3, 0x00, 0x02, 0x3E, (byte) 0xD7};
            out.write(rtcm);
            out.flush();
            assertArrayEquals(rtcm, receiverReads(rtcm.length));
            // Correction bytes that happen to read "200" or "401" are data too.
            byte[] like200 = {(byte) 0xD3, 0x00, 0x03, '2', '0', '0'};
            out.write(like200);
            out.flush();
            assertArrayEquals(like200, receiverReads(like200.length));
            Thread.sleep(300);
            byte[] like401 = {(byte) 0xD3, 0x00, 0x03, '4', '0', '1'};
            out.write(like401);
            out.flush();
            assertArrayEquals(like401, receiverReads(like401.length));

            // A GGA from the receiver goes on to the caster as a line; empty lines before it are
            // skipped.
            receiverSends(GGA_FIX);
            String gga = whileAppRuns(request::readLine);
            while (gga.isEmpty()) {
                gga = whileAppRuns(request::readLine);
            }
            assertEquals(GGA_FIX, gga);
            client.close();
        }
    }

    @Test
    public void aCasterAnswering401Reports3101() throws Exception {
        try (ServerSocket caster = new ServerSocket(0)) {
            Socket client = ntripClientOf(caster, "wrong");
            // A 401 status in the caster's answer maps to error 3101.
            client.getOutputStream().write("HTTP/1.0 401 Unauthorized\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            client.getOutputStream().flush();
            await(() -> events.contains("error 3101 差分账号或者密码错误"));
            client.close();
        }
    }

    /**
     * Stands in for https://api.example: the JVM's https proxy setting points at a local server that
     * tunnels to itself, and the JVM's trust store holds its certificate authority.
     */
    static MockWebServer apiExample() throws Exception {
        // A throwaway CA signs a certificate for api.example, and the CA is stored in a PKCS12
        // file named as the JVM trust store, so the app's https client accepts the mock server.
        HeldCertificate authority = new HeldCertificate.Builder().certificateAuthority(0).build();
        HeldCertificate host = new HeldCertificate.Builder().addSubjectAlternativeName("api.example")
                .signedBy(authority).build();
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("api.example", authority.certificate());
        File trustStore = File.createTempFile("trust", ".p12");
        trustStore.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(trustStore)) {
            trusted.store(out, "changeit".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        MockWebServer server = new MockWebServer();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(host).build().sslSocketFactory(), true);
        server.start();
        // These JVM proxy properties make https clients that honour them send CONNECT to the mock
        // server.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
        // The first queued answer accepts the CONNECT and turns that connection into TLS, so later
        // requests to api.example are served by the same mock; this is why each test's first
        // takeRequest is the CONNECT.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END).clearHeaders());
        return server;
    }

    @After
    public void noProxy() {
        // The proxy properties are JVM-wide, so they are cleared after every test.
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    @Test
    public void updateDownloadsTheFirmwareAndHandsItToTheLibrary() throws Exception {
        byte[] firmware = "FIRMWARE-IMAGE-2.1.1".getBytes(StandardCharsets.US_ASCII);
        // MD5 as 32 lower-case hex digits, zero-padded, the form the answer carries in ext_code.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(firmware)));
        try (MockWebServer api = apiExample(); MockWebServer files = new MockWebServer()) {
            files.enqueue(new MockResponse().setBody(new Buffer().write(firmware)));
            // Code 10000 with a firmware_url on the second server and the matching MD5 as
            // ext_code.
            api.enqueue(new MockResponse().setBody("{\"code\":10000,\"message\":\"ok\",\"data\":{\"firmware_url\":\""
                    + files.url("/firmware/2.1.1.bin") + "\",\"ext_code\":\"" + md5 + "\"}}"));
            connect();
            receiverSends(INFO_1600);
            // update needs the device info, so wait until BDPINFO has been parsed.
            await(() -> DeviceManager.getInstance().getDevice().getDeviceInfo() != null);

            DeviceManager.update();

            // The downloaded image is written to the receiver and also kept as firmware.bin in the
            // app's download directory.
            assertArrayEquals(firmware, receiverReads(firmware.length));
            File saved = new File(context.getExternalFilesDir("download"), "firmware.bin");
            assertArrayEquals(firmware, Files.readAllBytes(saved.toPath()));
            // The first recorded request is the proxy CONNECT.
            api.takeRequest();
            RecordedRequest query = api.takeRequest();
            assertEquals("/api/version/get", query.getPath());
            // The query is form data built from BDPINFO: serial number, firmware version and
            // hardware version.
            assertEquals("device_sn=SN0001&firmware_version=1.0.3&hardware_version=H2", query.getBody().readUtf8());
        }
    }

    @Test
    public void aFailedFirmwareQueryReachesTheProgressListener() throws Exception {
        List<String> errors = new ArrayList<>();
        ProgressListener listener = new ProgressListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onError(Exception e) {
                errors.add(e.getMessage());
            }
        };
        int closedPort;
        try (ServerSocket gone = new ServerSocket(0)) {
            closedPort = gone.getLocalPort();
        }
        // The callback is used directly, without DeviceManager: first through a call to a closed
        // port, then by hand with executed responses.
        FirmwareDownloadCallback callback = new FirmwareDownloadCallback(listener, File.createTempFile("firmware", ".bin"));
        new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + closedPort + "/api/version/get").build())
                .enqueue(callback);
        await(() -> !errors.isEmpty());
        assertEquals(List.of("网络错误"), errors);

        // A found firmware is no error; an answer that is not the expected JSON is one.
        try (MockWebServer api = new MockWebServer()) {
            // Answers are served in order: the version answer, a 404 for the firmware download it
            // starts, then a body that is not JSON.
            api.enqueue(new MockResponse().setBody("{\"code\":10000,\"message\":\"ok\",\"data\":{\"firmware_url\":\""
                    + api.url("/firmware.bin") + "\",\"ext_code\":\"0\"}}"));
            api.enqueue(new MockResponse().setResponseCode(404));
            api.enqueue(new MockResponse().setBody("<html>busy</html>"));
            okhttp3.Call query = new OkHttpClient().newCall(new Request.Builder().url(api.url("/api/version/get")).build());
            // onResponse runs on this thread with an already executed response.
            callback.onResponse(query, query.execute());
            api.takeRequest();
            // Waiting for the download request shows that the found firmware started a download,
            // and no error has been added at that point.
            assertEquals("/firmware.bin", api.takeRequest(10, TimeUnit.SECONDS).getPath());
            assertEquals(1, errors.size());
            okhttp3.Call malformed = new OkHttpClient().newCall(new Request.Builder().url(api.url("/api/version/get")).build());
            callback.onResponse(malformed, malformed.execute());
            // The non-JSON body adds the second error.
            assertEquals(2, errors.size());
        }
    }

    @Test
    public void aBdp2620FetchesTheEphemerisForTheLastKnownPosition() throws Exception {
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled and given a last known fix near the GGA position, the location
        // the ephemeris is fetched for.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location last = new Location(LocationManager.GPS_PROVIDER);
        last.setLatitude(36.608811);
        last.setLongitude(101.775325);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, last);
        try (MockWebServer api = apiExample()) {
            api.enqueue(new MockResponse().setBody("EPHEMERIS"));
            connect();
            receiverSends(INFO_2620);
            await(() -> DeviceManager.getInstance().getDevice().getDeviceInfo() != null);
            // The ephemeris body is written to the receiver as it is, nine bytes.
            assertEquals("EPHEMERIS", new String(receiverReads(9), StandardCharsets.US_ASCII));
            api.takeRequest();
            // After the proxy CONNECT, the second request is the ephemeris query.
            assertEquals("/api/index/getEphemeris", api.takeRequest().getPath());
        }
    }

    @Test
    public void aesDecryptorReadsWhatAesEcbWithAPaddedKeyEncrypted() throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key abc is padded with '0' to 16 bytes, the AES-128 key length, which is how decrypt
        // is expected to pad it.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("abc0000000000000".getBytes(StandardCharsets.UTF_8), "AES"));
        String ciphertext = Base64.getEncoder().encodeToString(cipher.doFinal("账号 account".getBytes(StandardCharsets.UTF_8)));

        assertEquals("账号 account", AesDecryptor.decrypt(ciphertext, "abc"));
        // A wrong key, or input that is not Base64, gives null rather than an exception.
        assertNull(AesDecryptor.decrypt(ciphertext, "another key"));
        assertNull(AesDecryptor.decrypt("not base64 !", "abc"));
    }
}

/*
 * Exercises the SDK manager under Robolectric, with ShadowJNIWrapper's static fields showing what
 * init passes to the native layer. The callback records each notification as a string, and
 * asynchronous results arrive only when the test idles the main looper, so assertions on them
 * follow idle(). Accepted calls return 0 and bad arguments return -2. Calls on an uninitialised
 * manager return -4, and refusals use constants from Constants. cleanUp runs cleanup after each
 * test, so the next test finds the manager uninitialised.
 */
package com.melvelia.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.melvelia.sdk.configs.AccountInfo;
import com.melvelia.sdk.configs.OssConfig;
import com.melvelia.sdk.configs.SDKConfig;
import com.melvelia.sdk.configs.ServerInfo;
import com.melvelia.sdk.types.BdsFormat;
import com.melvelia.sdk.types.KeyType;
import com.melvelia.stub.ShadowJNIWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RtcmSDKManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final RtcmSDKManager sdk = RtcmSDKManager.getInstance(context);
    private final List<String> events = new ArrayList<>();

    private final IRtcmSDKCallback callback = new IRtcmSDKCallback() {
        @Override
        public void onData(int dataType, byte[] data) {
            events.add("data " + dataType);
        }

        @Override
        public void onStatus(int code) {
            events.add("status " + code);
        }

        @Override
        public void onAuth(int code, List<CapInfo> caps) {
            // The thread name shows which thread delivered the callback; the test expects its own
            // main-looper thread.
            events.add("auth " + code + " on " + Thread.currentThread().getName());
        }

        @Override
        public void onStart(int code, int capId) {
            events.add("start " + code + " cap " + capId);
        }
    };

    private SDKConfig config() {
        // A complete configuration: the AK key type with key, secret and device id, two host and
        // port pairs, OssConfig(30, 5) and the BDS3 format.
        return SDKConfig.builder()
                .setAccountInfo(AccountInfo.builder().setKeyType(KeyType.QXWZ_SDK_KEY_TYPE_AK)
                        .setKey("key").setSecret("secret").setDeviceId("dev-1").setDeviceType("rover").build())
                .setRtcmSDKCallback(callback)
                .setServerInfo(new ServerInfo("127.0.0.1", 8443, "127.0.0.1", 8444))
                .setOssConfig(new OssConfig(30, 5))
                .setBdsFormat(BdsFormat.BDS3)
                .build();
    }

    @After
    public void cleanUp() {
        // The return value is ignored, because some tests have already cleaned up.
        sdk.cleanup();
    }

    @Test
    public void initPushesTheConfigurationAndAuthAndStartAreRefusedOnTheCallbackLooper() {
        // init copies the configuration down: ossPort is ServerInfo's fourth argument, 8444, and
        // heartbeatInterval is OssConfig's first, 30.
        assertEquals(0, sdk.init(config()));
        assertEquals("127.0.0.1", ShadowJNIWrapper.openApiHost);
        assertEquals(8444, ShadowJNIWrapper.ossPort);
        assertEquals(30, ShadowJNIWrapper.heartbeatInterval);
        assertEquals(BdsFormat.BDS3.getValue(), ShadowJNIWrapper.bdsFormat);
        assertEquals("dev-1", ShadowJNIWrapper.deviceId);

        // auth and start accept with 0 and report later through the callback. Idling the main
        // looper delivers both: auth fails, and start for capability 1 is refused as not
        // authenticated.
        assertEquals(0, sdk.auth());
        assertEquals(0, sdk.start(Constants.QXWZ_SDK_CAP_ID_NOSR));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("auth " + Constants.QXWZ_SDK_ERR_AUTH_FAIL + " on " + Thread.currentThread().getName(),
                "start " + Constants.QXWZ_SDK_ERR_NOT_AUTHED + " cap 1"), events);

        // With auth failed, a GGA sentence is refused as not authenticated, and the account
        // carries the same error code.
        assertEquals(Constants.QXWZ_SDK_ERR_NOT_AUTHED, sdk.sendGga("$GPGGA,021530.00,3636.5287,N,10146.5195,E,1,12,0.8,2261.4,M,-31.2,M,,*4B"));
        assertEquals(Constants.QXWZ_SDK_ERR_NOT_AUTHED, sdk.getAccount().getErrorCode());
        assertEquals("1.4.4", sdk.getSDKVersion());
        // A null config throws rather than returning a code.
        assertThrows(RuntimeException.class, () -> sdk.init(null));
    }

    @Test
    public void callsBeforeInitAndAfterCleanupReturnNotInited() {
        // The second round shows that cleanup after a successful init returns the manager to the
        // same uninitialised state.
        for (int round = 0; round < 2; round++) {
            // Every call answers -4 before init, including cleanup and the account's error code.
            assertEquals(-4, sdk.auth());
            assertEquals(-4, sdk.start(1));
            assertEquals(-4, sdk.stop(1));
            assertEquals(-4, sdk.sendGga(""));
            assertEquals(-4, sdk.activate(new int[] {1}, (code, results) -> { }));
            assertEquals(-4, sdk.setCoordSys(1, code -> { }));
            assertEquals(-4, sdk.getCoordSys((code, info) -> { }));
            assertEquals(-4, sdk.auditDSK("name", "id", code -> { }));
            assertEquals(-4, sdk.sendCmd(0, null, (type, data) -> { }));
            assertEquals(-4, sdk.uploadFile(new FileConfig("f", 1, "t", "b", "e", 0), (c, s, p) -> { }));
            assertEquals(-4, sdk.cleanup());
            assertEquals(-4, sdk.getAccount().getErrorCode());
            // cleanup on 0 tears the worker down, and init works again
            assertEquals(0, sdk.init(config()));
            assertEquals(0, sdk.cleanup());
        }
    }

    @Test
    public void argumentErrorsAndRefusalsThroughTheWrappedCallbacks() {
        // Argument checks come before the init check, so these calls answer -2 while the manager
        // is still uninitialised.
        assertEquals(-2, sdk.activate(null, (code, results) -> { }));
        assertEquals(-2, sdk.setCoordSys(1, null));
        assertEquals(-2, sdk.auditDSK("", "id", code -> { }));
        assertEquals(-2, sdk.uploadFile(null, (c, s, p) -> { }));
        assertEquals(0, sdk.init(config()));
        // After init, an empty GGA sentence gives -202.
        assertEquals(-202, sdk.sendGga(""));
        // A 256-character name and a 19-digit id are rejected; an 18-digit id is accepted below.
        char[] longName = new char[256];
        Arrays.fill(longName, 'n');
        assertEquals(-2, sdk.auditDSK(new String(longName), "id", code -> { }));
        assertEquals(-2, sdk.auditDSK("name", "1234567890123456789", code -> { }));

        List<Integer> results = new ArrayList<>();
        // Four asynchronous calls return 0 and later report -5 through their wrapped callbacks.
        // uploadFile is refused at once with the not-authenticated code and adds nothing, so four
        // results arrive after idling.
        assertEquals(0, sdk.auditDSK("name", "123456789012345678", results::add));
        assertEquals(0, sdk.setCoordSys(2, results::add));
        assertEquals(0, sdk.getCoordSys((code, info) -> results.add(code)));
        assertEquals(0, sdk.activate(new int[] {1}, (code, list) -> results.add(code)));
        assertEquals(Constants.QXWZ_SDK_ERR_NOT_AUTHED,
                sdk.uploadFile(new FileConfig("obs.dat", 10, "raw", "0", "1", 0), (c, s, p) -> { }));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(-5, -5, -5, -5), results);
    }

    @Test
    public void buildersRejectMissingParts() {
        // AccountInfo needs a key type, and the AK type needs more than a device id; the EXTERNAL
        // type builds with nothing else.
        assertThrows(RuntimeException.class, () -> AccountInfo.builder().build());
        assertThrows(RuntimeException.class, () -> AccountInfo.builder().setKeyType(KeyType.QXWZ_SDK_KEY_TYPE_AK).setDeviceId("d").build());
        AccountInfo external = AccountInfo.builder().setKeyType(KeyType.QXWZ_SDK_KEY_TYPE_EXTERNAL).build();
        // SDKConfig needs both account info and a callback; a null looper falls back to the main
        // looper.
        assertThrows(RuntimeException.class, () -> SDKConfig.builder().setRtcmSDKCallback(callback).build());
        assertThrows(RuntimeException.class, () -> SDKConfig.builder().setAccountInfo(external).build());
        assertEquals(Looper.getMainLooper(), SDKConfig.builder().setAccountInfo(external).setRtcmSDKCallback(callback)
                .setLooper(null).build().getLooper());
    }

    @Test
    public void defaultPersistWritesAndReadsTheAccountFile() {
        // Starts with no account file, so the first read fails with -1.
        new File(DefaultPersist.getDefaultPath(), "account").delete();
        byte[] read = new byte[8];
        assertEquals(-1, DefaultPersist.persistRead(read, 8));

        assertEquals(0, DefaultPersist.persistWrite(new byte[] {1, 2, 3}));
        // The read fills the 3 stored bytes and leaves the rest of the 8-byte buffer zero.
        assertEquals(0, DefaultPersist.persistRead(read, 8));
        assertEquals(Arrays.toString(new byte[] {1, 2, 3, 0, 0, 0, 0, 0}), Arrays.toString(read));
        // A 2-byte buffer is smaller than the 3 stored bytes, and the read answers -1; writing
        // null also answers -1.
        assertEquals(-1, DefaultPersist.persistRead(new byte[2], 2));
        assertEquals(-1, DefaultPersist.persistWrite(null));
    }
}

/*
 * Exercises FenvanexSDKManagerImp, a process-wide singleton, through init, start, stop, tick and
 * final, together with LogUtils' file writes under Rtcm on external storage. Every test works on
 * the same instance, so tearDown calls sdkFinal to put it back in the uninitialised state, where
 * every call but sdkGetVer gives -12. Status codes the SDK reports land in statuses through the
 * callback in conf. Its background thread is found by its name, tickThread. File tests wait on
 * LogUtils' executor instead of sleeping a fixed time.
 */
package com.fenvanex.sdk.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.fenvanex.sdk.conf.SdkConf;
import com.fenvanex.sdk.utils.LogUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FenvanexSDKManagerImpTest {
    private final FenvanexSDKManagerImp sdk = FenvanexSDKManagerImp.getInstance();
    /**
     * Copy-on-write so the callback can add from the SDK's own thread while the test thread reads
     * the list.
     */
    private final List<Integer> statuses = new CopyOnWriteArrayList<>();

    /**
     * A complete configuration aimed at a local port; every build shares the one callback, so all
     * statuses collect in one list.
     */
    private SdkConf conf() {
        return new SdkConf.SdkConfBuilder().keyType(1).key("key").secret("secret").devID("dev-1").devType("rover")
                .serverHost("127.0.0.1").serverPort(8002).mountPoint("RTCM32_GNSS")
                .statusCallBack(statuses::add).build();
    }

    @After
    public void tearDown() {
        // Resets the singleton for the next test; in a test that never inits, this just returns
        // -12.
        sdk.sdkFinal();
    }

    /**
     * Scans all live threads for the SDK's background thread by name; null when none is running.
     */
    private static Thread tickThread() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("tickThread") && t.isAlive()) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void everyCallBeforeInitGivesMinus12() {
        assertEquals(-12, sdk.sdkStart());
        assertEquals(-12, sdk.sdkStop());
        // Even sdkFinal reports -12 without init, while sdkGetVer needs no init.
        assertEquals(-12, sdk.sdkFinal());
        assertEquals(-12, sdk.sdkSendGGAStr("$GPGGA"));
        assertEquals(-12, sdk.sdkSendGGA(36.6, 101.8, 2261));
        assertEquals(-12, sdk.sdkSendGeo(36.6, 101.8, 100));
        assertEquals("1.1.3", sdk.sdkGetVer());
    }

    @Test
    public void initStartStopAndFinalRunThroughTheNativeThreadAndTheAccountIsRefused() throws Exception {
        // A null configuration throws, the first valid one gives 0, and a second init while
        // initialised gives -11.
        assertThrows(RuntimeException.class, () -> sdk.sdkInit(null));
        assertEquals(0, sdk.sdkInit(conf()));
        assertEquals(-11, sdk.sdkInit(conf()));

        // The account is refused, so start returns JNICall.AUTH_FAILED and also reports that code
        // exactly once to the status callback.
        assertEquals(JNICall.AUTH_FAILED, sdk.sdkStart());
        assertEquals(List.of(JNICall.AUTH_FAILED), statuses);
        // start left the tick thread running.
        Thread tick = tickThread();
        assertTrue(tick != null);
        // While the account is refused, each send returns AUTH_FAILED rather than -12.
        assertEquals(JNICall.AUTH_FAILED, sdk.sdkSendGGAStr("$GPGGA,021530.00,3636.5287,N,10146.5195,E,1,12,0.8,2261.4,M,-31.2,M,,*4B"));
        assertEquals(JNICall.AUTH_FAILED, sdk.sdkSendGGA(36.6, 101.8, 2261));
        assertEquals(JNICall.AUTH_FAILED, sdk.sdkSendGeo(36.6, 101.8, 100));

        assertEquals(0, sdk.sdkStop());
        // stop ends the tick thread; wait up to 2 s for it to exit.
        tick.join(2000);
        assertFalse(tick.isAlive());
        // A tick after the tick thread has ended starts a new one.
        assertEquals(0, sdk.sdktick());
        assertTrue(tickThread() != null);

        assertEquals(0, sdk.sdkFinal());
        assertEquals(-12, sdk.sdkStart());
        // After final, the SDK can be initialised and ticked again.
        assertEquals(0, sdk.sdkInit(conf()));
        assertEquals(0, sdk.sdktick());
    }

    @Test
    public void logUtilsWritesItsLogFilesUnderRtcm() throws Exception {
        LogUtils.i("Test", "a line for the log");
        LogUtils.savaData("Test", "$GPGGA,021530.00");
        File dir = new File(Environment.getExternalStorageDirectory(), "Rtcm");
        File log = new File(dir, "printlog.log");
        // LogUtils writes on a background thread, so poll up to 100 × 50 ms = 5 s until
        // printlog.log exists and Rtcm holds two entries: the log and the GGA data file.
        for (int i = 0; i < 100 && !(log.exists() && dir.list().length == 2); i++) {
            Thread.sleep(50);
        }
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("a line for the log"));
        // The GGA data file is matched by its prefix only.
        File[] gga = dir.listFiles((d, name) -> name.startsWith("GGAData"));
        assertEquals(1, gga.length);
        assertTrue(new String(Files.readAllBytes(gga[0].toPath())).contains("$GPGGA,021530.00"));
    }

    /** Waits until LogUtils' file worker has run every task queued so far. */
    private static void drainFileWorker() throws Exception {
        // Reflection reaches the private static executorService, and get() blocks until the empty
        // task has run.
        java.lang.reflect.Field worker = LogUtils.class.getDeclaredField("executorService");
        worker.setAccessible(true);
        ((ExecutorService) worker.get(null)).submit(() -> { }).get();
    }

    @Test
    public void rtcmDataIsSavedOnceTheDataFileCanBeOpened() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Rtcm");
        dir.getParentFile().mkdirs();
        // While Rtcm is a plain file, the data file cannot be opened.
        Files.write(dir.toPath(), new byte[0]);
        // This write cannot open its file; draining ensures it is finished before the plain file
        // is removed.
        LogUtils.savaRtcm(new byte[] {1, 2});
        drainFileWorker();
        assertTrue(dir.delete());
        // With Rtcm gone, this write can create the directory and the data file.
        LogUtils.savaRtcm(new byte[] {3, 4});
        drainFileWorker();
        File[] data = dir.listFiles((d, name) -> name.startsWith("RtcmData"));
        assertEquals(1, data.length);
        // Only the second chunk is there: the bytes of the failed write were not kept and written
        // later.
        assertArrayEquals(new byte[] {3, 4}, Files.readAllBytes(data[0].toPath()));
    }

    @Test
    public void anUncaughtCrashIsInTheErrorLogBeforeThePreviousHandlerRuns() {
        File log = new File(new File(Environment.getExternalStorageDirectory(), "Rtcm"), "RtcmErrLog.log");
        List<Boolean> logged = new ArrayList<>();
        // The default handler is JVM-wide, so it is saved here and restored in finally.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Stands in for the previous handler and records whether the error log already holds the
        // crash message when it is called.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            try {
                logged.add(new String(Files.readAllBytes(log.toPath())).contains("crash in test"));
            } catch (java.io.IOException e) {
                logged.add(false);
            }
        });
        try {
            // Installs LogUtils' handler ahead of the one set above, which is then invoked
            // directly rather than by a dying thread.
            LogUtils.registerUncaughtExceptionHandler();
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                    new IllegalStateException("crash in test"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // The previous handler ran exactly once, and by then the log held the message.
        assertEquals(List.of(true), logged);
    }
}

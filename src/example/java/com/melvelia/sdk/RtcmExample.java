/*
 * Runs RtcmSDKManager inside a Robolectric test with an account taken from the command line, and
 * prints the return code of init, auth, start and cleanup alongside every callback. main joins the
 * arguments with commas into the rtcm.account property, and run splits them back into key, secret,
 * device id and device type, in that order. The calls must follow that order, with cleanup last.
 */
package com.melvelia.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melvelia.sdk.configs.AccountInfo;
import com.melvelia.sdk.configs.SDKConfig;
import com.melvelia.sdk.core.CapInfo;
import com.melvelia.sdk.core.Constants;
import com.melvelia.sdk.core.IRtcmSDKCallback;
import com.melvelia.sdk.core.RtcmSDKManager;
import com.melvelia.sdk.types.KeyType;

import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK's example: initialises RtcmSDKManager with the account given on the command line
 * ({@code <key> <secret> <device id> <device type>}), authenticates, starts and prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class RtcmExample {
    public static void main(String[] args) {
        // The example runs in Robolectric's own class loader: the account is handed on as a property.
        System.setProperty("rtcm.account", String.join(",", args));
        Result result = JUnitCore.runClasses(RtcmExample.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        // A value that contains a comma shifts the later fields, and fewer than four arguments
        // throws ArrayIndexOutOfBoundsException, which fails the test.
        String[] account = System.getProperty("rtcm.account").split(",");
        RtcmSDKManager sdk = RtcmSDKManager.getInstance(RuntimeEnvironment.getApplication());
        SDKConfig config = SDKConfig.builder()
                .setAccountInfo(AccountInfo.builder().setKeyType(KeyType.QXWZ_SDK_KEY_TYPE_AK).setKey(account[0])
                        .setSecret(account[1]).setDeviceId(account[2]).setDeviceType(account[3]).build())
                .setRtcmSDKCallback(new IRtcmSDKCallback() {
                    @Override
                    public void onData(int dataType, byte[] data) {
                        System.out.println("data type " + dataType + ", " + data.length + " bytes");
                    }

                    @Override
                    public void onStatus(int code) {
                        System.out.println("status " + code);
                    }

                    @Override
                    public void onAuth(int code, List<CapInfo> caps) {
                        // Only the code is printed; the capability list is not used.
                        System.out.println("auth " + code);
                    }

                    @Override
                    public void onStart(int code, int capId) {
                        System.out.println("start cap " + capId + ": " + code);
                    }
                })
                .build();
        System.out.println("init " + sdk.init(config));
        System.out.println("auth " + sdk.auth());
        System.out.println("start " + sdk.start(Constants.QXWZ_SDK_CAP_ID_NOSR));
        // idle runs the tasks already posted to the main looper, so callbacks delivered there
        // print before cleanup.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("cleanup " + sdk.cleanup());
    }
}

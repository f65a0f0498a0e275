package com.fenvanex.sdk;

import com.fenvanex.sdk.base.FenvanexSDKManagerImp;
import com.fenvanex.sdk.conf.SdkConf;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The SDK's example: initialises FenvanexSDKManagerImp with the account given on the command line
 * ({@code <key> <secret> <device id> <device type>}), starts it and prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class FenvanexExample {
    public static void main(String[] args) {
        // The example runs in Robolectric's own class loader: the account is handed on as a property.
        System.setProperty("fenvanex.account", String.join(",", args));
        Result result = JUnitCore.runClasses(FenvanexExample.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        // Split on commas: a value containing a comma shifts the fields after it, and fewer than
        // four values throws.
        String[] account = System.getProperty("fenvanex.account").split(",");
        FenvanexSDKManagerImp sdk = FenvanexSDKManagerImp.getInstance();
        SdkConf conf = new SdkConf.SdkConfBuilder().keyType(1).key(account[0]).secret(account[1])
                .devID(account[2]).devType(account[3])
                .statusCallBack(code -> System.out.println("status " + code))
                .build();
        // Each call's result is printed even when an earlier call failed; by the interface's
        // rules, calls made before a successful init return -12.
        System.out.println("init " + sdk.sdkInit(conf));
        System.out.println("start " + sdk.sdkStart());
        System.out.println("stop " + sdk.sdkStop());
        System.out.println("final " + sdk.sdkFinal());
    }
}

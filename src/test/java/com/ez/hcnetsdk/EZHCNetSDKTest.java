/*
 * Drives the EZHCNetSDK singleton's lonIn and logout against local TCP ports. A listening
 * ServerSocket stands for a reachable device, and a port bound then closed stands for an
 * unreachable one. The tests pin the returned ids, how info.result is filled and left alone, and
 * that release makes both calls fail.
 */
package com.ez.hcnetsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import org.junit.Test;

public class EZHCNetSDKTest {
    @Test
    public void aReachableDeviceLogsInAndOut() throws Exception {
        try (ServerSocket device = new ServerSocket(0)) {
            EZHCNetSDK.DevInfo info = new EZHCNetSDK.DevInfo();
            // Preset to a nonzero value, so the assert below shows that lonIn wrote 0 on success.
            info.result = -7;
            int id = EZHCNetSDK.getInstance().lonIn("127.0.0.1", device.getLocalPort(), "admin", "pw", info);

            assertNotEquals(-1, id);
            assertEquals(0, info.result);
            assertTrue(EZHCNetSDK.getInstance().logout(id));
            // A second logout of the same id fails, as does logout of -1, the id lonIn returns on
            // failure.
            assertFalse(EZHCNetSDK.getInstance().logout(id));
            assertFalse(EZHCNetSDK.getInstance().logout(-1));
        }
    }

    @Test
    public void aClosedPortGivesTheConnectionErrorPlus50000() throws Exception {
        int closedPort;
        // Bind an ephemeral port and close it at once, so nothing listens there when lonIn
        // connects.
        try (ServerSocket gone = new ServerSocket(0)) {
            closedPort = gone.getLocalPort();
        }
        EZHCNetSDK.DevInfo info = new EZHCNetSDK.DevInfo();
        assertEquals(-1, EZHCNetSDK.getInstance().lonIn("127.0.0.1", closedPort, "admin", "pw", info));
        // The test name reads this as 50000 plus the connection error code, 7 here.
        assertEquals(50007, info.result);
    }

    @Test
    public void badInputGivesMinusOneAndLeavesDevInfoAlone() {
        EZHCNetSDK.DevInfo info = new EZHCNetSDK.DevInfo();
        info.result = 123;
        assertEquals(-1, EZHCNetSDK.getInstance().lonIn(null, 8000, "a", "b", info));
        assertEquals(-1, EZHCNetSDK.getInstance().lonIn("127.0.0.1", 0, "a", "b", info));
        // Neither rejected call, with a null host or a zero port, wrote a result into info.
        assertEquals(123, info.result);
    }

    @Test
    public void afterReleaseLoginAndLogoutFail() throws Exception {
        EZHCNetSDK sdk = EZHCNetSDK.getInstance();
        try (ServerSocket device = new ServerSocket(0)) {
            EZHCNetSDK.DevInfo info = new EZHCNetSDK.DevInfo();
            int id = sdk.lonIn("127.0.0.1", device.getLocalPort(), "admin", "pw", info);
            sdk.release();
            assertEquals(-1, sdk.lonIn("127.0.0.1", device.getLocalPort(), "admin", "pw", info));
            assertFalse(sdk.logout(id));
        } finally {
            // Clears the shared static instance that release left unusable.
            EZHCNetSDK.sEZHCNetSDK = null;
        }
    }
}

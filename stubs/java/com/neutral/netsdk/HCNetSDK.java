// Stand-in for the DVR network SDK (a device's native SDK, not served). A plain stand-in: the device is
// reachable when a TCP connection to its address opens, and nothing else of its protocol is spoken.
package com.neutral.netsdk;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class HCNetSDK {
    /** The SDK's error code for a connection to the device that failed. */
    public static final int NET_DVR_NETWORK_FAIL_CONNECT = 7;
    private static final int CONNECT_TIMEOUT_MS = 3000;
    private static final HCNetSDK INSTANCE = new HCNetSDK();

    private final Map<Integer, Socket> sessions = new ConcurrentHashMap<>();
    private final AtomicInteger nextLoginId = new AtomicInteger();
    private volatile int lastError;

    public static HCNetSDK getInstance() {
        return INSTANCE;
    }

    /** A new login id, or -1 when the device cannot be reached. */
    public int NET_DVR_Login_V30(String sDVRIP, int wDVRPort, String sUserName, String sPassword,
                                 NET_DVR_DEVICEINFO_V30 lpDeviceInfo) {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(sDVRIP, wDVRPort), CONNECT_TIMEOUT_MS);
        } catch (IOException | IllegalArgumentException e) {
            lastError = NET_DVR_NETWORK_FAIL_CONNECT;
            return -1;
        }
        lastError = 0;
        int loginId = nextLoginId.getAndIncrement();
        sessions.put(loginId, socket);
        return loginId;
    }

    public int NET_DVR_GetLastError() {
        return lastError;
    }

    /** Closes the login's connection; false for an id that is not logged in. */
    public boolean NET_DVR_Logout_V30(int lUserID) {
        Socket socket = sessions.remove(lUserID);
        if (socket == null) {
            return false;
        }
        try {
            socket.close();
        } catch (IOException ignored) {
            // closed either way
        }
        return true;
    }
}

/*
 * Holds the settings and live state of one NTRIP caster connection. It keeps the host, port, mount
 * point and a Basic authorization token built from the account. It also keeps the socket, running
 * flag and pending GGA queue that NtripThread uses. close ends the thread's loop and drops the
 * socket.
 */
package com.lanlanix.device;

import android.util.Base64;

import com.lanlanix.device.listener.NtripDataListener;
import com.lanlanix.device.listener.OnErrorListener;

import java.io.IOException;
import java.net.Socket;
import java.util.LinkedList;
import java.util.List;

/**
 * 连接差分账号
 */
public class NtripSession {

    public final String host;
    public final int port;
    public final String mountPoint, authorization;
    public NtripDataListener dataListener;
    public OnErrorListener errorListener;
    public boolean running;
    public Socket socket;
    /**
     * GGA lines waiting to be sent; NtripThread takes them from the head and clears the list on
     * each new login.
     */
    public final List<String> ggaQueue = new LinkedList<>();

    public NtripSession(String host, int port, String account, String password, String mountPoint) {
        // For example, account "user" and password "pass" become the Base64 of "user:pass" on a
        // single line, ready for an Authorization: Basic header.
        String auth = Base64.encodeToString((account + ':' + password).getBytes(), Base64.NO_WRAP);
        this.authorization = auth;
        this.host = host;
        this.port = port;
        this.mountPoint = mountPoint;
    }

    public void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 停止连接网络Ntrip
        running = false;
        socket = null;
    }

}

/*
 * Runs one NTRIP client connection for a session on its own thread. It opens the socket, sends an
 * HTTP/1.0 GET for the mount point with Basic authorization, then loops while session.running,
 * writing queued GGA sentences and reading whatever the caster returns. The first reply is checked
 * for a 401 or 200 status, and later chunks go to the session's data listener. The loop ends when
 * running is cleared, by NtripSession.close or a 401 reply, or when an I/O error is thrown.
 */
package com.lanlanix.device;

import android.text.TextUtils;
import android.util.Log;

import com.lanlanix.device.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class NtripThread extends Thread {

    public final NtripSession session;

    public NtripThread(NtripSession session) {
        super();
        this.session = session;
    }

    @Override
    public void run() {
        super.run();

        // A socket still connected from an earlier run makes this run return at once.
        if (session.socket != null && session.socket.isConnected()) return;
        try {
            session.socket = new Socket(session.host, session.port);
            session.socket.setSoTimeout(10 * 1000);

            if (!session.socket.isConnected()) return;

            OutputStream outputStream = session.socket.getOutputStream();
            InputStream inputStream = session.socket.getInputStream();

            if (outputStream == null || inputStream == null) return;

            // 请求报文 使用 http 1.0
            if (!TextUtils.isEmpty(session.authorization)) {
                // 有认证信息时发送请求
                String requestMsg = "GET /" + session.mountPoint + " HTTP/1.0\r\n" +
                        "User-Agent: NTRIP GNSSInternetRadio/1.4.10\r\n" +
                        "Accept: */*\r\n" +
                        "Connection: close\r\n" +
                        "Authorization: Basic " + session.authorization + "\r\n\r\n";

                outputStream.write((requestMsg + "\r\n").getBytes(StandardCharsets.UTF_8));
                outputStream.flush();
            }
            session.running = true;
            // Drops GGA lines queued before this login, so only positions queued from now on are
            // sent.
            session.ggaQueue.clear();
            // 只有第一次应答是 caster 的状态行，之后都是差分数据
            boolean answered = false;
            // 建立连接并且执行成功阻塞循环，直至断开
            while (session.running) {
                int size;
                // 发送待发的 GGA，直到有数据可读
                do {
                    // Sends at most one queued GGA per pass and polls available() with no sleep
                    // until bytes arrive, so the loop keeps spinning while the caster is silent.
                    if (session.ggaQueue.size() > 0) {
                        String gga = session.ggaQueue.remove(0);
                        outputStream.write((gga + "\r\n").getBytes(StandardCharsets.UTF_8));
                        outputStream.flush();
                        Log.d("Ntrip_Socket", "Write_GGA: " + gga);
                    }
                    size = inputStream.available();
                } while (size == 0);
                byte[] data = new byte[size];
                if (inputStream.read(data, 0, data.length) == -1) {
                    continue;
                }
                String result = new String(data);
                LogUtil.i("result" + result);
                // answered is set after the first chunk, so later data that happens to contain
                // "401" or "200" is not read as a status. For example, a first reply "HTTP/1.0 200
                // OK" only logs success.
                if (!answered && result.contains("401")) {
                    // 账号密码错误
                    session.running = false;
                    if (session.errorListener != null) {
                        session.errorListener.onError(3101, "差分账号或者密码错误");
                    }
                } else if (!answered && result.contains("200")) {
                    // 返回成功
                    LogUtil.i("差分账号登录成功");
                } else if (session.dataListener != null) {
                    session.dataListener.onDataReceive(data);
                }
                answered = true;
            }
        } catch (IOException e) {
            LogUtil.i(e.getMessage());
            e.printStackTrace();
        } finally {
            // 连接结束时关闭 socket；字段保留，之后的启动不会用同一账号再次登录
            try {
                if (session.socket != null) session.socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

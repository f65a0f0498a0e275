/*
 * Handles the reply to a firmware lookup request. When the JSON body has code 10000, it reads the
 * download URL and MD5 from its data object and starts an asynchronous download into the given
 * file through FileDownloadCallback. A network failure, an empty body, any other code or a parse
 * exception is reported to the progress listener as an error instead.
 */
package com.lanlanix.device;

import com.lanlanix.device.listener.ProgressListener;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 获取固件地址和md5
 */
public class FirmwareDownloadCallback implements Callback {

    public final ProgressListener progressListener;
    public final File file;

    public FirmwareDownloadCallback(ProgressListener progressListener, File file) {
        this.progressListener = progressListener;
        this.file = file;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        progressListener.onError(new Exception("网络错误"));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            progressListener.onError(new Exception("网络错误"));
            return;
        }
        // string() reads the whole body into memory and consumes it, so the body can be read only
        // once.
        String responseText = body.string();
        try {
            JSONObject json = new JSONObject(responseText);

            int code = json.optInt("code");

            if (code == 10000) {
                // A missing data object leaves dataJson null; the exception that follows is caught
                // below and passed to the listener.
                JSONObject dataJson = json.optJSONObject("data");

                String downloadUrl = dataJson.optString("firmware_url");
                String md5 = dataJson.optString("ext_code");

                FileDownloadCallback callback = new FileDownloadCallback(file, md5);

                Request request = new Request.Builder().url(downloadUrl).build();
                // Each download uses a fresh OkHttpClient, and its result is delivered to
                // FileDownloadCallback on OkHttp's own thread.
                Call download = new OkHttpClient().newCall(request);
                download.enqueue(callback);
                return;
            }
            // Any code other than 10000 reports the server's message text, which is empty if the
            // field is absent.
            String message = json.optString("message");
            progressListener.onError(new Exception(message));
        } catch (Exception e) {
            e.printStackTrace();
            progressListener.onError(e);
        }
    }
}

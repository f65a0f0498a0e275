/*
 * Streams a successful OkHttp response body into a fixed file, then passes that file's absolute
 * path and the stored md5 string to the native BDPJni.update call. A failed call or a response
 * code outside 200 to 299 only logs or returns, and no update is started. The file and md5 are set
 * at construction, so one callback serves one target file.
 */
package com.lanlanix.device;

import com.lanlanix.device.bdp.BDPJni;
import com.lanlanix.device.util.LogUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloadCallback implements Callback {

    /**
     * Destination of the download; FileOutputStream creates it or truncates it, so any earlier
     * content at this path is replaced.
     */
    public final File file;

    /**
     * Passed unchanged as the second argument to BDPJni.update once the body has been written.
     */
    public final String md5;

    public FileDownloadCallback(File file, String md5) {
        this.file = file;
        this.md5 = md5;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Only logs through LogUtil, so with debug off a network failure leaves no trace.
        LogUtil.i("onFailure:" + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Any code outside 200 to 299 returns here without touching the file.
        if (!response.isSuccessful()) {
            return;
        }
        // 获取响应体
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            // 获取输入流和输出流
            InputStream inputStream = responseBody.byteStream();
            DataOutputStream outputStream = null;

            try {
                outputStream = new DataOutputStream(new FileOutputStream(file));

                // Copies in 1024-byte chunks, flushing after each one; a 2500-byte body is written
                // as 1024, 1024 and 452 bytes.
                byte[] buffer = new byte[1024];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                    outputStream.flush();
                }

                // Runs only after read returned -1, so the native side gets the complete file.
                BDPJni.update(file.getAbsolutePath(), md5);
            } catch (Exception e) {
                e.printStackTrace();
                // The finally block still closes both streams before this return, and the success
                // log below is skipped.
                return;
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Reached only when the copy and the update threw nothing.
            LogUtil.i("下载成功");
        }
    }

}

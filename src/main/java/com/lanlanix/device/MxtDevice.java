/*
 * Device type that, on construction, posts an empty form request for ephemeris data. It hands the
 * text reply to the native library together with the current time and the phone's last known
 * position. Rate changes go straight to the native MXT rate setter.
 */
package com.lanlanix.device;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.lanlanix.device.bdp.BDPJni;
import com.lanlanix.device.bean.DeviceInfo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MxtDevice extends DiffDataClient {

    /**
     * Needs the DeviceManager context to be set. Returns without any request when neither the GPS
     * nor the network provider is enabled, or when the chosen provider has no last known fix.
     */
    public final void downloadEphemeris() {
        // 获取系统位置服务
        LocationManager locationManager = (LocationManager) DeviceManager
                .getInstance().getContext().getSystemService(Context.LOCATION_SERVICE);

        List<String> availableProviders = locationManager.getProviders(true);

        // 根据可用的位置服务选择获取位置的提供者
        String provider;
        // GPS wins over network; getProviders(true) lists only enabled providers.
        if (availableProviders.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (availableProviders.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else {
            provider = null;
        }

        // Declared final so the callback below can read it when the reply arrives.
        final Location location;
        if (provider != null) {
            // 获取最后已知的位置
            location = locationManager.getLastKnownLocation(provider);
        } else {
            location = null;
        }
        if (location == null) return;

        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url("https://api.example/api/index/getEphemeris")
                .post(formBody)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (errorListener != null) {
                    // Network failure is reported as code 2002; an empty body, an empty response or
                    // an HTTP error status is dropped with no error.
                    errorListener.onError(2002, "网络异常");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                if (responseBody == null || !response.isSuccessful()) return;

                // string() reads the whole body once; this callback runs on an OkHttp worker
                // thread, not the main thread.
                String body = responseBody.string();
                if (TextUtils.isEmpty(body)) return;

                // 将星历数据与当前位置交给解析库
                BDPJni.setMXTEphemeris(
                        body.getBytes(StandardCharsets.UTF_8),
                        System.currentTimeMillis() / 1000,
                        location.getLatitude(),
                        location.getLongitude(),
                        location.getAltitude()
                );
            }
        });
    }

    public MxtDevice(DeviceInfo deviceInfo, int correctMode) {
        super(deviceInfo, correctMode);
        // Every construction starts one ephemeris request, and the constructor returns before the
        // reply arrives.
        downloadEphemeris();
    }

    @Override
    public void setRate(int rate) {
        BDPJni.setMXTRate(rate);
    }

}

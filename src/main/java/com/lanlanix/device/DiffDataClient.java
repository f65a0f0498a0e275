/*
 * Connects a device's GGA output to a correction source and sends the corrections back to the
 * device. startNtripStream uses the NtripSession when setListener has supplied one, and otherwise
 * JniLib. Each source is started at most once, with at most one GGA subscription, while
 * cmccStarted and ggaDisposable are set. release undoes both, so a later start begins again.
 */
package com.lanlanix.device;

import com.cmcc.sy.hap.sdk.JniLib;
import com.lanlanix.device.bdp.BDPJni;
import com.lanlanix.device.bean.DeviceInfo;
import com.lanlanix.device.listener.OnErrorListener;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 差分客户端：设备的 GGA 交给差分服务，差分数据交给设备。
 * 设置了 Ntrip 账号时使用 Ntrip，否则使用移动差分服务。
 */
public abstract class DiffDataClient implements DeviceSettings {

    public final DeviceInfo deviceInfo;
    public int mode;
    public OnErrorListener errorListener;
    public ObservableEmitter<String> emitter;
    public Disposable ggaDisposable;
    public NtripSession ntripSession;
    public boolean cmccStarted;

    public DiffDataClient(DeviceInfo deviceInfo, int mode) {
        this.deviceInfo = deviceInfo;
        this.mode = mode;
    }

    @Override
    public void setListener(NtripSession ntripSession) {
        this.ntripSession = ntripSession;
        // 差分数据写入设备，错误交给当前的错误监听
        ntripSession.dataListener = BDPJni::sendDataToDevice;
        // errorListener is read when an error arrives, so a listener set after this call still
        // receives it; with none set, the error is dropped.
        ntripSession.errorListener = (code, message) -> {
            if (errorListener != null) {
                errorListener.onError(code, message);
            }
        };
    }

    /**
     * 开始差分数据流，重复调用时只补上未开始的部分
     */
    public void startNtripStream() {
        if (ntripSession != null) {
            if (!ntripSession.running) {
                // A new thread starts whenever running is false, so repeated calls rely on that
                // flag to avoid starting a second one.
                new NtripThread(ntripSession).start();
            }
            if (ggaDisposable == null) {
                // In the Ntrip branch, GGA strings go into the session's queue; in the JniLib
                // branch they go to GgaSender.
                ggaDisposable = Observable.create(new GgaObservableSource(this)).subscribe(ntripSession.ggaQueue::add);
            }
        } else {
            if (!cmccStarted) {
                cmccStarted = true;
                JniLib.start(new RtcmCallback(this));
            }
            if (ggaDisposable == null) {
                ggaDisposable = Observable.create(new GgaObservableSource(this)).subscribe(new GgaSender(this));
            }
        }
    }

    public void release() {
        if (ggaDisposable != null) {
            ggaDisposable.dispose();
            // Clearing the field lets the next startNtripStream subscribe again.
            ggaDisposable = null;
        }
        emitter = null;
        if (ntripSession != null) {
            // The session is closed but kept, so the next start still chooses Ntrip.
            ntripSession.close();
        }
        if (cmccStarted) {
            JniLib.stop();
            cmccStarted = false;
        }
    }
}

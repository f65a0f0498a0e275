package com.lanlanix.device;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanlanix.device.bdp.BDPJni;

public class BdpEventHandler extends Handler {

    public BdpEventHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg != null) {
            BDPJni.handleMessage(msg.what);
        }
    }
}

package com.lanlanix.device;

import com.cmcc.sy.hap.sdk.JniLib;

import io.reactivex.rxjava3.functions.Consumer;

public class GgaSender implements Consumer {
    public GgaSender(DiffDataClient self) {
    }

    @Override
    public void accept(Object gga) {
        JniLib.sendGGA((String) gga);
    }
}

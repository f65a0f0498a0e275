/*
 * RxJava consumer that passes each GGA sentence it receives to the native JniLib.sendGGA call.
 */
package com.lanlanix.device;

import com.cmcc.sy.hap.sdk.JniLib;

import io.reactivex.rxjava3.functions.Consumer;

public class GgaSender implements Consumer<String> {
    public GgaSender(DiffDataClient device) {
    }

    @Override
    public void accept(String gga) {
        JniLib.sendGGA(gga);
    }
}

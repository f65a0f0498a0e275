/*
 * Links an RxJava Observable to the differential client: on subscription the emitter is stored in
 * the client, where DataReceiver pushes valid GGA sentences.
 */
package com.lanlanix.device;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class GgaObservableSource implements ObservableOnSubscribe<String> {

    public final DiffDataClient device;

    public GgaObservableSource(DiffDataClient device) {
        this.device = device;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        device.emitter = emitter;
    }
}

// Stand-in for the map SDK's internal helpers (outside code that no registry serves).
// The future of a core task; the stand-in core's tasks are done when they are made.
package com.esri.arcgisruntime.a.d;

import com.esri.arcgisruntime.concurrent.DoneFuture;
import com.esri.arcgisruntime.internal.jni.CoreElement;

import java.util.concurrent.TimeUnit;

public abstract class b<V> extends DoneFuture<V> {
    private final CoreElement result;

    public b(CoreElement result) {
        super(null);
        this.result = result;
    }

    /** The task's value from its core result. */
    protected abstract V a(CoreElement element);

    @Override
    public V get() {
        return a(result);
    }

    @Override
    public V get(long timeout, TimeUnit unit) {
        return get();
    }
}

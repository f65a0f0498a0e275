// Stand-in for the map SDK's internal helpers (outside code that no registry serves): they store what they are given and hand it back.
package com.esri.arcgisruntime.a.d;

import java.util.Map;
import java.util.WeakHashMap;

/** One wrapper for each core object. */
public class j<C, W> {
    private final a_2<C, W> callback;
    private final Map<C, W> wrappers = new WeakHashMap<>();

    public j(a_2<C, W> callback) {
        this.callback = callback;
    }

    /** The core object's wrapper, made by the callback the first time. */
    public synchronized W a(C core) {
        return wrappers.computeIfAbsent(core, callback::a);
    }

    public synchronized void a(W wrapper, C core) {
        wrappers.put(core, wrapper);
    }

    public interface a_2<C, W> {
        W a(C core);
    }
}

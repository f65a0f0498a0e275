// Stand-in for the map SDK's internal helpers (outside code that no registry serves).
// A listener and the way to call it: events reach the listener on the main thread.
package com.esri.arcgisruntime.a.i.f;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public abstract class k<L, E> {
    private final L listener;

    public k(L listener) {
        this.listener = listener;
    }

    protected abstract void a(E event);

    public void b(E event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            a(event);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> a(event));
        }
    }

    /** Removes the runner of that listener; whether there was one. */
    public static <L, E> boolean a(List<k<L, E>> runners, L listener) {
        for (k<L, E> runner : runners) {
            if (runner.listener == listener) {
                return runners.remove(runner);
            }
        }
        return false;
    }
}

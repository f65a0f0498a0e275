// Stand-in for the map SDK's internal loadable helper (outside code that no registry serves).
// Loading takes effect at once: loadAsync moves to LOADED and tells the listeners.
package com.esri.arcgisruntime.a.h;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedEvent;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class c_2 {
    private final List<Runnable> internalDoneListeners = new CopyOnWriteArrayList<>();
    private final List<Runnable> doneListeners = new CopyOnWriteArrayList<>();
    private final List<LoadStatusChangedListener> statusListeners = new CopyOnWriteArrayList<>();
    private volatile LoadStatus status = LoadStatus.NOT_LOADED;

    public c_2(Loadable owner, Object core, Consumer<CoreRequest> requestHandler) {
    }

    /** A listener that runs before the public done-loading listeners. */
    public void a(Runnable listener) {
        internalDoneListeners.add(listener);
    }

    public void addDoneLoadingListener(Runnable listener) {
        doneListeners.add(listener);
        if (status == LoadStatus.LOADED) {
            listener.run();
        }
    }

    public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
        statusListeners.add(listener);
    }

    public boolean removeDoneLoadingListener(Runnable listener) {
        return doneListeners.remove(listener);
    }

    public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
        return statusListeners.remove(listener);
    }

    public void cancelLoad() {
    }

    public ArcGISRuntimeException getLoadError() {
        return null;
    }

    public LoadStatus getLoadStatus() {
        return status;
    }

    public void loadAsync() {
        if (status != LoadStatus.NOT_LOADED) {
            return;
        }
        // Jumps straight to LOADED, while the runtime reports LOADING first and can end in
        // FAILED_TO_LOAD.
        status = LoadStatus.LOADED;
        statusListeners.forEach(l -> l.loadStatusChanged(new LoadStatusChangedEvent(LoadStatus.LOADED)));
        internalDoneListeners.forEach(Runnable::run);
        doneListeners.forEach(Runnable::run);
    }

    public void retryLoadAsync() {
        loadAsync();
    }
}

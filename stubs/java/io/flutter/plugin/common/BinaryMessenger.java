// Stand-in for Flutter's BinaryMessenger (the Flutter engine is a host that is not rebuilt here).
package io.flutter.plugin.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes each method call to the handler registered under its channel's name, and each event that a
 * stream handler sends to the Dart side's listener. The Dart side listens to an event channel as
 * soon as its stream handler is set.
 */
public class BinaryMessenger {
    /** What the Dart side receives from the event channels. */
    public interface EventListener {
        void onEvent(String channel, Object event);
    }

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new ConcurrentHashMap<>();
    private volatile EventListener eventListener = (channel, event) -> { };

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    void setStreamHandler(String channel, EventChannel.StreamHandler handler) {
        if (handler != null) {
            handler.onListen(null, event -> eventListener.onEvent(channel, event));
        }
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Calls the channel's handler; a handler that throws gets an error reply, as the engine gives.
     * Returns false when no handler is registered under that name (Flutter's missing plugin).
     */
    public boolean invokeMethod(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            return false;
        }
        try {
            handler.onMethodCall(call, result);
        } catch (RuntimeException e) {
            result.error("error", e.toString(), null);
        }
        return true;
    }
}

// Stand-in for Flutter's MethodCall (the Flutter engine is a host that is not rebuilt here).
package io.flutter.plugin.common;

import java.util.Map;

/** A call's method name and its arguments, as StandardMessageCodec delivers them. */
public class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The value under key when the arguments are a map, else null. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        return arguments instanceof Map ? (T) ((Map<?, ?>) arguments).get(key) : null;
    }
}

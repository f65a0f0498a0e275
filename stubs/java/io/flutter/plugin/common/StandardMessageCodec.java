// Stand-in for Flutter's StandardMessageCodec (the Flutter engine is a host that is not rebuilt here).
package io.flutter.plugin.common;

/** Names the codec of creation arguments; the stand-in engine passes values as they are. */
public class StandardMessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}

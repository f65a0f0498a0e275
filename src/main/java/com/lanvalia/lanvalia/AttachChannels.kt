package com.lanvalia.lanvalia

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.delay

suspend fun attachChannels(messenger: BinaryMessenger) {
    // Waits 800 ms before the channels exist. Any call to channel or eventChannel made before then
    // finds them unassigned.
    delay(800)
    LanvaliaFlutterPlugin.channel = MethodChannel(
        messenger,
        "com.allarix.lanvalia_flutter"
    )
    LanvaliaFlutterPlugin.eventChannel = EventChannel(
        messenger,
        "com.allarix.lanvalia_flutter_events"
    )
    // The stream handler is registered before the method handler, so events can be listened to
    // before any method call is handled.
    LanvaliaFlutterPlugin.eventChannel.setStreamHandler(LanvaliaFlutterPlugin.plugin)

    LanvaliaFlutterPlugin.channel.setMethodCallHandler(LanvaliaFlutterPlugin.plugin)
}

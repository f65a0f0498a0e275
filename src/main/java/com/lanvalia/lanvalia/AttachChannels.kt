package com.lanvalia.lanvalia

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel

// Runs while the plugin is attached, so the channels answer as soon as the engine has the plugin.
fun attachChannels(messenger: BinaryMessenger) {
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

// Stand-in for Flutter's FlutterEngine (the Flutter engine is a host that is not rebuilt here).
package io.flutter.embedding.engine;

import android.content.Context;
import android.view.ViewGroup;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;

/** Holds the messenger, the platform-view registry and the plugins attached to them. */
public class FlutterEngine {
    private final BinaryMessenger messenger = new BinaryMessenger();
    private final PlatformViewRegistry platformViewRegistry;
    private final PluginRegistry plugins;

    public FlutterEngine(Context context, ViewGroup surface) {
        platformViewRegistry = new PlatformViewRegistry(context, surface);
        plugins = new PluginRegistry(new FlutterPlugin.FlutterPluginBinding(
                context.getApplicationContext(), messenger, platformViewRegistry));
    }

    public BinaryMessenger getDartExecutor() {
        return messenger;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public PlatformViewRegistry getPlatformViewRegistry() {
        return platformViewRegistry;
    }
}

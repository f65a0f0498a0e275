// Stand-in for Flutter's plugin registry (the Flutter engine is a host that is not rebuilt here).
package io.flutter.embedding.engine.plugins;

/** Attaches each added plugin to the engine. */
public class PluginRegistry {
    private final FlutterPlugin.FlutterPluginBinding binding;

    public PluginRegistry(FlutterPlugin.FlutterPluginBinding binding) {
        this.binding = binding;
    }

    public void add(FlutterPlugin plugin) {
        plugin.onAttachedToEngine(binding);
    }
}

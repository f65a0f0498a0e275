package com.example.ys_play;

import android.view.TextureView;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/**
 * The plugin class that Flutter loads: registers the video view factory under Constants.CHANNEL and
 * keeps the TextureView of the newest view.
 */
public class YsPlayPlugin implements FlutterPlugin {
    /**
     * Each new view replaces the previous one, so only the newest TextureView is held.
     */
    TextureView textureView;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        binding.getPlatformViewRegistry().registerViewFactory(Constants.CHANNEL,
                new YsPlayViewFactory(view -> textureView = view));
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}

/*
 * Wraps a TextureView as a Flutter platform view. The constructor builds the TextureView and
 * passes it to the callback at once, so the receiver gets the surface before getView is first
 * called.
 */
package com.example.ys_play;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

import com.example.ys_play.Interface.OnPlatformViewCreated;

import io.flutter.plugin.platform.PlatformView;

public class YsPlayView implements PlatformView {

    private TextureView textureView;

    public YsPlayView(Context context, OnPlatformViewCreated onPlatformViewCreated) {

        textureView = new TextureView(context);
        onPlatformViewCreated.callback(textureView);
    }

    @Override
    public View getView() {
        return textureView;
    }

    @Override
    public void dispose() {
        // Drops the reference, so getView returns null after dispose.
        textureView = null;
    }
}

/*
 * Flutter platform view factory that builds a new YsPlayView on each request and gives every view
 * the same callback, so one receiver learns of each new TextureView.
 */
package com.example.ys_play;

import android.content.Context;

import com.example.ys_play.Interface.OnPlatformViewCreated;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

public class YsPlayViewFactory extends PlatformViewFactory {


    private final OnPlatformViewCreated onViewCreated;

    public YsPlayViewFactory(OnPlatformViewCreated onViewCreated) {
        // The codec decodes creation arguments from Dart, but create ignores both those arguments
        // and the view id.
        super(StandardMessageCodec.INSTANCE);
        this.onViewCreated = onViewCreated;
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        return new YsPlayView(context, onViewCreated);
    }

}

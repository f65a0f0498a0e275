/*
 * Answers each Flutter platform view request by asking the plugin to build a fresh map view and
 * wrapping it; the view id and the decoded creation arguments are ignored.
 */
package com.lanvalia.lanvalia

import android.content.Context
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class LanvaliaFlutterViewFactory(private val plugin: LanvaliaFlutterPlugin) :
    PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context, id: Int, args: Any?): PlatformView {
        return LanvaliaFlutterView(plugin.createMapView(), plugin)
    }
}

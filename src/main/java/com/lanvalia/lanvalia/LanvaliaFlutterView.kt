/*
 * Wraps an already built Android View as a Flutter platform view, returning that same view
 * whenever asked.
 */
package com.lanvalia.lanvalia

import android.view.View
import io.flutter.plugin.platform.PlatformView

class LanvaliaFlutterView(
    private val view: View,
    private val plugin: LanvaliaFlutterPlugin
) :
    PlatformView {
    override fun getView(): View {
        return view
    }
    override fun dispose() {}
}

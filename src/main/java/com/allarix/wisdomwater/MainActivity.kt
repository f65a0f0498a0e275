package com.allarix.wisdomwater

import com.example.ys_play.YsPlayPlugin
import com.lanvalia.lanvalia.LanvaliaFlutterPlugin
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

/**
 * The app's start: the Flutter host, whose engine gets the app's plugins.
 */
class MainActivity : FlutterActivity() {

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // super runs first, keeping the engine's default plugin registration; the three plugins
        // below join the same engine.
        super.configureFlutterEngine(flutterEngine)
        flutterEngine.plugins.add(FlutterMainPlugin(this))
        flutterEngine.plugins.add(YsPlayPlugin())
        flutterEngine.plugins.add(LanvaliaFlutterPlugin())
    }
}

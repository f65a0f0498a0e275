package com.lanvalia.lanvalia

import com.lanvalia.lanvalia.bean.LineMarker
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addLinesOnIo(
    data: MutableList<LineMarker>,
    plugin: LanvaliaFlutterPlugin,
    overlay: GraphicsOverlay
) {
    data.forEach {
        // Each line gets its own switch to the IO dispatcher, so lines are drawn one after another
        // in list order, never in parallel.
        withContext(Dispatchers.IO) {
            buildLineMarker(it, plugin, overlay)
        }
    }
}

/*
 * Builds the line markers one after another, running each build on the IO dispatcher while the
 * overlay additions run on the main dispatcher.
 */
package com.lanvalia.lanvalia

import com.lanvalia.lanvalia.bean.LineMarker
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadLineMarkers(data: List<LineMarker>, plugin: LanvaliaFlutterPlugin, overlay: GraphicsOverlay) {
  data.forEach {
    withContext(Dispatchers.IO) {
      buildLineMarker(it, plugin, overlay)
    }
  }
}

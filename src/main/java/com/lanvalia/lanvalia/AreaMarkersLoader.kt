/*
 * Builds the polygon markers one after another, switching to the IO dispatcher for each build so
 * the decoding runs off the caller's thread.
 */
package com.lanvalia.lanvalia

import com.lanvalia.lanvalia.bean.PolygonMarker
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadAreaMarkers(data: List<PolygonMarker>, plugin: LanvaliaFlutterPlugin, overlay: GraphicsOverlay) {
  data.forEach {
    withContext(Dispatchers.IO) {
      buildAreaMarker(it, plugin, overlay)
    }
  }
}

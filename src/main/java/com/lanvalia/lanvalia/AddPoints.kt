/*
 * Adds markers to an overlay one by one, each on the IO dispatcher.
 */
package com.lanvalia.lanvalia

import com.lanvalia.lanvalia.bean.PointMarker
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addPoints(data: List<PointMarker>, plugin: LanvaliaFlutterPlugin, overlay: GraphicsOverlay) {

    data.forEach {
       // withContext suspends until each addition ends, so list order is kept.
       withContext(Dispatchers.IO){
           addPointWithIcon(it, plugin, overlay)
       }
    }

}

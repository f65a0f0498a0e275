/*
 * Handles a call that fills a named layer with point markers: it creates the layer's graphics,
 * parses the JSON markers, then later replaces that overlay's graphics.
 */
package com.lanvalia.lanvalia

import com.lanvalia.lanvalia.bean.PointMarker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//添加点数据
fun handleLayerDataCall(call: MethodCall, result: MethodChannel.Result,plugin:LanvaliaFlutterPlugin) {
    val layerName = call.argument<String>("layerName")
    val data = call.argument<String>("data")
    layerName?.let {
        plugin.creatGraphics(it)
    }

    data?.let {
        // The TypeToken keeps the ArrayList<PointMarker> type so Gson builds PointMarker items.
        val mapType = object : TypeToken<ArrayList<PointMarker>>() {}.type
        val mList = Gson().fromJson<ArrayList<PointMarker>>(it, mapType)
        GlobalScope.launch {
            delay(500)
            // Without a layer name there is no overlay to fill.
            if (layerName == null) return@launch
            // Clearing before adding leaves only the new markers on the layer.
            plugin.mapViewClass?.mapLayer?.get(layerName)?.graphics?.clear()
            val overlay = plugin.mapViewClass?.mapLayer?.get(layerName)
            plugin.addPointS(overlay,mList)
        }
    }
    // Replies true at once, before the delayed markers are added.
    result.success(true)
}

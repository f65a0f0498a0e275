/*
 * Handles a channel call that draws one polygon marker: it reads layerName and a JSON data string,
 * has the plugin prepare the named layer, empties that layer's graphics and hands the parsed
 * marker to addAreaS as a one-element list.
 */
package com.lanvalia.lanvalia

import com.lanvalia.lanvalia.bean.PolygonMarker
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class AddAreaMarkerCall(
    private val call: MethodCall,
    private val result: MethodChannel.Result,
    private val plugin: LanvaliaFlutterPlugin
) {
    fun run() {
        val type = object : TypeToken<PolygonMarker>() {}.type
        val gson = Gson()
        //获取传递的数据
        val layerName: String? = call.argument("layerName")
        val data: String? = call.argument("data")


        if (layerName != null) {
            plugin.creatGraphics(layerName)
        }
        if (data != null) {
            // Malformed JSON throws from fromJson here, so no reply is sent.
            val marker: PolygonMarker = gson.fromJson(data, type)
            //清空上一次的
            plugin.mapViewClass?.mapLayer?.get(layerName)?.graphics?.clear()
            val graphicsOverlay: GraphicsOverlay? = plugin.mapViewClass?.mapLayer?.get(layerName)
            val markers = listOf(marker)
            plugin.addAreaS(graphicsOverlay, markers)
        }
        // Reported even when data was null and nothing was drawn.
        result.success(true)
    }
}

/*
 * Draws one line marker on a named layer: the plugin prepares the layer, the JSON data is parsed
 * into a LineMarker and passed to addLineS as a one-element list, then true is returned to
 * Flutter.
 */
package com.lanvalia.lanvalia

import com.lanvalia.lanvalia.bean.LineMarker
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class AddLineMarkerCall(
    private val call: MethodCall,
    private val result: MethodChannel.Result,
    private val plugin: LanvaliaFlutterPlugin
) {
    fun run() {
        val type = object : TypeToken<LineMarker>() {}.type
        val gson = Gson()
        //获取传递的数据
        val layerName: String? = call.argument("layerName")
        val data: String? = call.argument("data")


        if (layerName != null) {
            plugin.creatGraphics(layerName)
        }
        if (data != null) {
            val marker: LineMarker = gson.fromJson(data, type)
            // Unlike the area and multi-line calls, the layer is not cleared first, so each call
            // adds to the lines already on it.
            val graphicsOverlay: GraphicsOverlay? = plugin.mapViewClass?.mapLayer?.get(layerName)
            val markers = listOf(marker)
            plugin.addLineS(graphicsOverlay, markers)
        }
        result.success(true)
    }
}

/*
 * Replaces a named layer's lines with a JSON array of line markers: the layer is prepared, its old
 * graphics are cleared, and the whole list goes to addLineS in one call. Flutter receives true
 * whether or not data was sent.
 */
package com.lanvalia.lanvalia

import com.lanvalia.lanvalia.bean.LineMarker
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class AddLineMarkersCall(
    private val call: MethodCall,
    private val result: MethodChannel.Result,
    private val plugin: LanvaliaFlutterPlugin
) {
    fun run() {
        val type = object : TypeToken<ArrayList<LineMarker>>() {}.type
        val gson = Gson()
        //获取传递的数据
        val layerName: String? = call.argument("layerName")
        val data: String? = call.argument("data")

        if (layerName != null) {
            plugin.creatGraphics(layerName)
        }
        if (data != null) {
            // An empty JSON array parses to an empty list, which still clears the layer below and
            // leaves it blank.
            val markers: ArrayList<LineMarker> = gson.fromJson(data, type)
            //清空上一次的
            plugin.mapViewClass?.mapLayer?.get(layerName)?.graphics?.clear()
            val graphicsOverlay: GraphicsOverlay? = plugin.mapViewClass?.mapLayer?.get(layerName)
            plugin.addLineS(graphicsOverlay, markers)
        }
        result.success(true)
    }
}

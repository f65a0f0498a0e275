/*
 * Adds one point marker to a named layer: after the plugin prepares the layer, the JSON data is
 * parsed into a PointMarker and handed to addPointS as a one-element list, and true is returned to
 * Flutter.
 */
package com.lanvalia.lanvalia

import com.lanvalia.lanvalia.bean.PointMarker
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class AddPointMarkerCall(
    private val call: MethodCall,
    private val result: MethodChannel.Result,
    private val plugin: LanvaliaFlutterPlugin
) {
    fun run() {
        val type = object : TypeToken<PointMarker>() {}.type
        val gson = Gson()
        //获取传递的数据
        val layerName: String? = call.argument("layerName")
        val data: String? = call.argument("data")


        if (layerName != null) {
            plugin.creatGraphics(layerName)
        }
        if (data != null) {
            val marker: PointMarker = gson.fromJson(data, type)
            // No clear happens here, so earlier points on the layer stay and this one is added
            // beside them.
            val graphicsOverlay: GraphicsOverlay? = plugin.mapViewClass?.mapLayer?.get(layerName)
            val markers = listOf(marker)
            plugin.addPointS(graphicsOverlay, markers)
        }
        result.success(true)
    }
}

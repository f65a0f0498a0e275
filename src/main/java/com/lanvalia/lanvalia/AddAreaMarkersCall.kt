/*
 * Same flow as the single-area call, but data holds a JSON array, so all the polygon markers in it
 * replace the layer's previous graphics in one addAreaS call.
 */
package com.lanvalia.lanvalia

import com.lanvalia.lanvalia.bean.PolygonMarker
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class AddAreaMarkersCall(
    private val call: MethodCall,
    private val result: MethodChannel.Result,
    private val plugin: LanvaliaFlutterPlugin
) {
    fun run() {
        val type = object : TypeToken<ArrayList<PolygonMarker>>() {}.type
        val gson = Gson()
        //获取传递的数据
        val layerName: String? = call.argument("layerName")
        val data: String? = call.argument("data")

        // Runs before the lookup below; without layerName nothing is prepared and the lookup uses
        // a null key.
        if (layerName != null) {
            plugin.creatGraphics(layerName)
        }
        if (data != null) {
            // The TypeToken keeps the ArrayList<PolygonMarker> element type, which Gson would
            // otherwise lose to erasure; bad JSON throws here before any reply.
            val markers: ArrayList<PolygonMarker> = gson.fromJson(data, type)
            //清空上一次的
            plugin.mapViewClass?.mapLayer?.get(layerName)?.graphics?.clear()
            val graphicsOverlay: GraphicsOverlay? = plugin.mapViewClass?.mapLayer?.get(layerName)
            plugin.addAreaS(graphicsOverlay, markers)
        }
        result.success(true)
    }
}

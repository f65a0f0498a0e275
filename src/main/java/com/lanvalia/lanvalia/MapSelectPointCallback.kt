/*
 * Sends a chosen map point to Flutter as JSON with method mapSelectPoint, latitude from y and
 * longitude from x.
 */
package com.lanvalia.lanvalia

import com.lanvalia.lanvalia.map_utils.MapNaviCallBack
import com.esri.arcgisruntime.geometry.Point
import org.json.JSONObject

class MapSelectPointCallback : MapNaviCallBack {
    override fun naviPoint(point: Point) {
        val rm = JSONObject()
        rm.put("method", "mapSelectPoint")
        rm.put("latitude", point.y)
        rm.put("longitude", point.x)
        LanvaliaFlutterPlugin.eventSink.success(rm.toString())
    }
}

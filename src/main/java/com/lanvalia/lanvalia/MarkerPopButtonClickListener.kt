/*
 * Reports a popup button click on a marker graphic to Flutter as a JSON event carrying the
 * graphic's attributes, the button index and its position.
 */
package com.lanvalia.lanvalia

import com.lanvalia.lanvalia.map_utils.OnMarkerPopButtonClickAndMeasureListener
import com.lanvalia.lanvalia.map_utils.point
import com.esri.arcgisruntime.mapping.view.Graphic
import org.json.JSONObject

class MarkerPopButtonClickListener(private val graphic: Graphic) :
    OnMarkerPopButtonClickAndMeasureListener {
    override fun onMarkerPopButtonClick(index: Int) {
        // Calling toString on a missing attribute gives the text "null" rather than failing.
        val uuid = graphic.attributes["uuid"].toString()
        val popType = graphic.attributes["popType"].toString()
        val label = graphic.attributes["label"].toString()
        val append = graphic.attributes["append"].toString()
        val rm = JSONObject()
        rm.put("method", "pop")
        rm.put("uuid", uuid)
        rm.put("popType", popType)
        rm.put("index", index)
        rm.put("label", label)
        rm.put("append", append)
        //点击位置
        rm.put("lat", graphic.point()?.y)
        rm.put("lng", graphic.point()?.x)
        LanvaliaFlutterPlugin.eventSink.success(rm.toString())
    }

}

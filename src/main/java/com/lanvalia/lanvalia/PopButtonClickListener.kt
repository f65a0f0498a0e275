/*
 * Forwards a marker popup button press to Flutter as a JSON event naming the pressed button and
 * the marker it belongs to.
 */
package com.lanvalia.lanvalia

import com.lanvalia.lanvalia.bean.PointMarker
import com.lanvalia.lanvalia.map_utils.OnMarkerPopButtonClickAndMeasureListener
import org.json.JSONObject

class PopButtonClickListener(private val pointMarker: PointMarker) :
    OnMarkerPopButtonClickAndMeasureListener {

    override fun onMarkerPopButtonClick(buttonIndex: Int) {
        val json = JSONObject()
        json.put("method", "pop")
        json.put("popType", pointMarker.popType)
        json.put("index", buttonIndex)
        json.put("uuid", pointMarker.uuId)
        json.put("label", pointMarker.label)
        json.put("append", pointMarker.append)
        json.put("lat", pointMarker.latLng.latitude)
        json.put("lng", pointMarker.latLng.longitude)
        // The event goes out as a JSON string with method pop, the button index and the marker's
        // popType, uuid, label, append and coordinates.
        LanvaliaFlutterPlugin.eventSink.success(json.toString())
    }
}

/*
 * Turns a JSON list of geohash strings into an ArcGIS point or polygon, then moves the map there.
 * Parsing and decoding run on the caller's dispatcher; only the viewpoint call switches to the
 * main thread.
 */
package com.lanvalia.lanvalia

import ch.hsr.geohash.GeoHash
import com.lanvalia.lanvalia.bean.LatLng
import com.esri.arcgisruntime.geometry.Geometry
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.PolygonBuilder
import com.esri.arcgisruntime.geometry.SpatialReference
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.flutter.plugin.common.MethodCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds a geometry from a JSON list of geohash strings and hands it, with the scale argument, to
 * setViewpoint on the main thread; a missing "data" argument does nothing.
 */
suspend fun LanvaliaFlutterPlugin.moveToGeoHashes(call: MethodCall) {
    val data = call.argument<String>("data")
    val scale = call.argument<String>("scale")
    if (data != null) {
        val listData = Gson().fromJson<MutableList<String>>(
            data,
            object : TypeToken<MutableList<String?>?>() {}.type
        )
        val pointList: MutableList<LatLng> = ArrayList()
        if (listData.isNotEmpty()) {
            for (v in listData) {
                // Each hash is decoded to its originating point, stored latitude first in LatLng.
                val location = GeoHash.fromGeohashString(v).originatingPoint
                pointList.add(LatLng(location.latitude, location.longitude))
            }
        }
        var geometry: Geometry? = null
        // Exactly one point gives a Point; any other count goes to the polygon branch, so an empty
        // list yields an empty polygon and two points a degenerate one.
        if (pointList.size == 1) {
            // ArcGIS takes x as longitude and y as latitude, so the order is swapped from LatLng.
            geometry = Point(
                pointList[0].longitude,
                pointList[0].latitude,
                SpatialReference.create(LanvaliaConstants.locationType)
            )
        } else {
            val polygonBuilder = PolygonBuilder(SpatialReference.create(LanvaliaConstants.locationType))
            for (latLng in pointList) {
                polygonBuilder.addPoint(
                    Point(
                        latLng.longitude,
                        latLng.latitude,
                        SpatialReference.create(LanvaliaConstants.locationType)
                    )
                )
            }
            geometry = polygonBuilder.toGeometry()
        }
        // The scale is passed on as the raw string, possibly null.
        withContext(Dispatchers.Main) {
            setViewpoint(geometry, scale, this@moveToGeoHashes)
        }
    }
}

/*
 * Converts a JSON array of geohash strings, passed over the Flutter channel under "data", into a
 * JSON array of LatLng objects. The output keeps the input order. Decoding runs on the caller's
 * dispatcher, and only the reply is sent on the main dispatcher.
 */
package com.lanvalia.lanvalia

import ch.hsr.geohash.GeoHash
import ch.hsr.geohash.WGS84Point
import com.lanvalia.lanvalia.bean.LatLng
import com.google.gson.Gson
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/***
 * 将列表中的geohash编码解码为点对象
 * geohashList: [ "wx4g41", "wx4g51", "wx4g5d",...]
 */
suspend fun decodeGeohashList(call: MethodCall, result: MethodChannel.Result) {
    val geohashData = call.argument<String>("data")
    geohashData?.let {
        val gson = Gson()
        val geohashList: List<String> = gson.fromJson(geohashData, StringListTypeToken().type)

        val listData = mutableListOf<LatLng>()
        geohashList.forEach { v ->
            val geoPoint: WGS84Point =
                GeoHash.fromGeohashString(v).originatingPoint
            listData.add(LatLng(geoPoint.latitude, geoPoint.longitude))
        }

        /**
         * 协程切换到主线程返回结果
         */
        withContext(Dispatchers.Main) {
            // The reply is a JSON string rather than a list, so the Dart side must decode it
            // again.
            val resultData = gson.toJson(listData, LatLngListTypeToken().type)
            result.success(resultData)
        }
    }
}

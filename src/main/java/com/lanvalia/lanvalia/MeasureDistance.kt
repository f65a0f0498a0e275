/*
 * Measures the distance from one input point to a geometry built from decoded geohashes, for a
 * Flutter method call. The hashes are decoded to LatLng values and turned into a point, polyline
 * or polygon according to geomType. Both shapes are then projected into one spatial reference
 * before ArcGIS measures between them. A success is answered with the distance as a string, and
 * missing input with boolean false, so the Dart side must accept both types. Every reply is sent
 * on the main dispatcher.
 */
package com.lanvalia.lanvalia

import ch.hsr.geohash.GeoHash
import ch.hsr.geohash.WGS84Point
import com.lanvalia.lanvalia.bean.LatLng
import com.esri.arcgisruntime.geometry.Geometry
import com.esri.arcgisruntime.geometry.GeometryEngine
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.PolygonBuilder
import com.esri.arcgisruntime.geometry.PolylineBuilder
import com.esri.arcgisruntime.geometry.SpatialReference
import com.google.gson.Gson
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun measureDistance(call: MethodCall, result: MethodChannel.Result) {
    val geohashData = call.argument<String>("data") //geohash 列表
    val latlng = call.argument<String>("latlng") // 输入的点
    val geomType = call.argument<Int>("geomType")// 几何类型
    // Without "data", or without a geometry, the caller gets false.
    geohashData?.let {

        /**
         *  输入点
         */
        val gson = Gson()
        val geohashList: List<String>? = gson.fromJson(geohashData, StringListTypeToken())
        val inLatLng: LatLng = gson.fromJson(latlng, LatLngTypeToken())
        // An ArcGIS Point takes x then y, so longitude comes before latitude, the reverse of the
        // LatLng order.
        val inputPoint =
            Point(inLatLng.longitude, inLatLng.latitude, SpatialReference.create(LanvaliaConstants.locationType))
        // listData collects the decoded points in input order for whichever builder geomType
        // selects.
        val listData = mutableListOf<LatLng>()

        /**
         * 通过geohash解码 返回对应几何对象
         */
        val geometry: Geometry? = if (!geohashList.isNullOrEmpty()) {
            // Decoding happens only inside this non-empty branch, so listData[0] below always
            // exists when a type is chosen.
            geohashList.forEach { v ->
                val geoPoint: WGS84Point =
                    GeoHash.fromGeohashString(v).originatingPoint
                listData.add(LatLng(geoPoint.latitude, geoPoint.longitude))
            }
            // geomType 0 is a point, 1 a polyline, 2 a polygon; any other value yields null.
            when (geomType) {
                // A point geometry uses only the first decoded hash; with three hashes, the second
                // and third are ignored.
                0 -> {
                    //点几何
                    Point(
                        listData[0].longitude,
                        listData[0].latitude,
                        SpatialReference.create(LanvaliaConstants.locationType)
                    )
                }

                1 -> {
                    //线条几何
                    val polylineBuilder = PolylineBuilder(
                        SpatialReference.create(
                            LanvaliaConstants.locationType
                        )
                    )
                    // Points are added in list order, so the order of the hashes defines the
                    // line's vertex sequence.
                    listData.forEach { v ->
                        val pointData = Point(
                            v.longitude,
                            v.latitude,
                            SpatialReference.create(LanvaliaConstants.locationType)
                        )
                        polylineBuilder.addPoint(pointData)
                    }
                    polylineBuilder.toGeometry()

                }

                2 -> {
                    //面几何
                    val polygonBuilder =
                        PolygonBuilder(SpatialReference.create(LanvaliaConstants.locationType))
                    // The same list order defines the sequence of the polygon's boundary vertices.
                    listData.forEach { v ->
                        val pointData = Point(
                            v.longitude,
                            v.latitude,
                            SpatialReference.create(LanvaliaConstants.locationType)
                        )
                        polygonBuilder.addPoint(pointData)
                    }
                    polygonBuilder.toGeometry()

                }

                else -> {
                    null
                }
            }

        } else {
            null
        }

        // A null geometry (empty list or unknown type) is answered with false.
        geometry?.let {
            /**
             * 投影转换
             * 转换到4524投影坐标系，单位为m
             */
            val pointProject = GeometryEngine.project(
                inputPoint,
                SpatialReference.create(4524)
            )
            // Both shapes are projected into the same reference, so distanceBetween compares
            // coordinates in one unit.
            val geomProject =
                GeometryEngine.project(geometry, SpatialReference.create(4524))

            /**
             * 协程切换到主线程计算距离并返回结果
             */
            withContext(Dispatchers.Main) {
                /**
                 * 计算数据
                 */
                val distance: Double = GeometryEngine.distanceBetween(geomProject, pointProject)
                // The distance is sent as text, so 12.5 becomes "12.5", unlike the boolean false
                // sent on failure.
                result.success(distance.toString())
            }
        } ?: withContext(Dispatchers.Main) { result.success(false) }

    } ?: withContext(Dispatchers.Main) { result.success(false) }
}

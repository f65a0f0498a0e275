/*
 * Converts a tapped screen point to a map location and adds it to the measure tool.
 */
package com.lanvalia.lanvalia.map_utils

import com.esri.arcgisruntime.mapping.view.MapView

/**
 * 测量模式下把地图上的点击交给测量工具
 */
class MeasureToolManager(private val measureToolView: MeasureToolView, private val mapView: MapView) {
    fun onMapClick(screenPoint: android.graphics.Point) {
        measureToolView.addPoint(mapView.screenToLocation(screenPoint))
    }
}

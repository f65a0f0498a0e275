/*
 * Routes each confirmed single tap by the mode number from setCurrentModel. Mode 2 sends the
 * tapped map location to the navigation callback, and mode 4 passes the screen point to the
 * measure tool manager. Every other mode, including the starting 0, identifies graphics near the
 * tap and gives them to the attributes callback. Callbacks can be replaced or set to null at any
 * time, and a null callback drops the result.
 */
package com.lanvalia.lanvalia.map_utils

import android.content.Context
import android.view.MotionEvent
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener
import com.esri.arcgisruntime.mapping.view.MapView

/**
 * 地图点击处理，按当前模式：0 识别点击位置的图形，2 取点，4 测量
 */
class DefaultMapViewOnTouchListenerImpl(
    context: Context?,
    mapView: MapView,
    private var attributesCallBack: MapOverlayAttributesCallBack?,
    private var naviCallBack: MapNaviCallBack?,
    private val toolManager: ArcgisToolManager
) : DefaultMapViewOnTouchListener(context, mapView) {
    private var currentModel = 0

    fun setAttributesCallBack(callBack: MapOverlayAttributesCallBack?) {
        attributesCallBack = callBack
    }

    fun setNaviCallBack(callBack: MapNaviCallBack?) {
        naviCallBack = callBack
    }

    fun setCurrentModel(model: Int) {
        currentModel = model
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val screenPoint = android.graphics.Point(e.x.toInt(), e.y.toInt())
        when (currentModel) {
            2 -> naviCallBack?.naviPoint(mMapView.screenToLocation(screenPoint))
            4 -> toolManager.measureToolManager?.onMapClick(screenPoint)
            else -> {
                // 识别点击位置 10dp 内的图形
                val results = mMapView.identifyGraphicsOverlaysAsync(screenPoint, 10.0, false, 10).get()
                // Results from all overlays are merged into one list.
                val graphics = results.flatMap { it.graphics }
                attributesCallBack?.onResultGeoElement(graphics)
                attributesCallBack?.onResult(graphics)
            }
        }
        return true
    }
}

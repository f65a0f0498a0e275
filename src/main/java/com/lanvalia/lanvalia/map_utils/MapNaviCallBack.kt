/*
 * Single method that receives the map location of a tapped screen point.
 */
package com.lanvalia.lanvalia.map_utils

import com.esri.arcgisruntime.geometry.Point

/**
 * 取点模式下点击地图的位置回调
 */
interface MapNaviCallBack {
    fun naviPoint(point: Point)
}

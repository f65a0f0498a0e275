/*
 * Callout and scale helpers for a MapView: a white callout style with eight-dp corners, a scale
 * divided by 40, showing or hiding the callout, and the point where a graphic's callout is
 * anchored.
 */
package com.lanvalia.lanvalia.map_utils

import android.content.Context
import android.graphics.Color
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.mapping.view.Callout
import com.esri.arcgisruntime.mapping.view.Graphic
import com.esri.arcgisruntime.mapping.view.MapView
import com.lanvalia.lanvalia.utils.DensityUtil

/**
 * 弹窗默认样式：白底、圆角、无边框
 */
fun defaultStyle(context: Context): Callout.Style {
    return Callout.Style(context).apply {
        backgroundColor = Color.WHITE
        borderWidth = 0
        cornerRadius = DensityUtil.dp2px(8f)
        leaderLength = DensityUtil.dp2px(8f)
    }
}

/**
 * 当前比例尺，单位与图层比例尺参数相同（addLayer 将其乘以 40）
 */
fun getScale(context: Context, mapView: MapView): Double? {
    // For example, a map scale of 20000 gives 500.
    return mapView.mapScale / 40
}

/**
 * 在该点显示弹窗，点为空时不显示
 */
fun MapView.showPopup(point: Point?) {
    point ?: return
    callout.location = point
    callout.show()
}

fun MapView.dismissPopup() {
    callout.dismiss()
}

/**
 * 图形的弹窗位置：点图形为该点，线和面为范围中心
 */
fun point(graphic: Graphic): Point? {
    val geometry = graphic.geometry ?: return null
    // Lines and polygons give their envelope centre, which for a bent line or a concave shape can
    // fall outside the shape.
    return geometry as? Point ?: geometry.extent.center
}

@JvmName("pointOf")
fun Graphic.point(): Point? = point(this)

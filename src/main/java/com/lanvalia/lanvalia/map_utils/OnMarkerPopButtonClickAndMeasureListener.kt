/*
 * Single-method callback reporting a popup button click by its index.
 */
package com.lanvalia.lanvalia.map_utils

/**
 * 弹窗按钮点击回调，index 为按钮的位置
 */
interface OnMarkerPopButtonClickAndMeasureListener {
    fun onMarkerPopButtonClick(index: Int)
}

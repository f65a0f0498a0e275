package com.lanvalia.lanvalia.bean

/**
 * 经纬度坐标点，纬度在前
 */
data class LatLng(
    val latitude: Double,
    val longitude: Double
)

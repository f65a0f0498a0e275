package com.allarix.wisdomwater.bean

/**
 * A vertex written out with Gson; built from a point's x (longitude) and y (latitude).
 */
data class LatLng(
    val longitude: Double,
    val latitude: Double
)

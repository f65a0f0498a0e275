/*
 * One vertex; coordinates holds x then y, read by index.
 */
package com.allarix.wisdomwater

data class LatLngsItem(
    val coordinates: List<Double>
)

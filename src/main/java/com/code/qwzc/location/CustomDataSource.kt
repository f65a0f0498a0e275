/*
 * Has no device of its own: UpdateLocation forwards each pushed Location to the location source's
 * feed.
 */
package com.code.qwzc.location

import com.esri.arcgisruntime.location.LocationDataSource

/**
 * 由外部推送位置的定位数据源，位置来自 Flutter 传入的定位
 */
class CustomDataSource : LocationDataSource() {
    override fun onStart() {}

    override fun onStop() {}

    fun UpdateLocation(location: Location) {
        updateLocation(location)
    }
}

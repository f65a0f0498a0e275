/*
 * Moves the map to a geometry, either centring on its extent at a parsed scale or fitting the
 * whole extent. A null geometry changes nothing.
 */
package com.lanvalia.lanvalia

import com.esri.arcgisruntime.geometry.Geometry

/**
 * 缩放视图
 * @param scale：为空时缩放到图形范围，否则以图形中心缩放到该比例尺
 */
suspend fun setViewpoint(geometry: Geometry?, scale: String?, plugin: LanvaliaFlutterPlugin?) {
    geometry ?: return
    //缩放到指定比例尺
    if (!scale.isNullOrEmpty()) {
        //by center
        plugin?.mMapView?.setViewpointCenterAsync(
            geometry.extent.center,
            scale.toDouble()
        )
    } else {
        //by geometry
        plugin?.mapViewClass?.mMapView?.setViewpointGeometryAsync(geometry.extent)
    }


}

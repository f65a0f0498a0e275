/*
 * Receives tapped graphics; the touch listener passes one list to both methods, onResultGeoElement
 * first.
 */
package com.lanvalia.lanvalia.map_utils

import com.esri.arcgisruntime.mapping.GeoElement
import com.esri.arcgisruntime.mapping.view.Graphic

/**
 * 点击地图后，点击位置的图层要素回调
 */
interface MapOverlayAttributesCallBack {
    fun onResultGeoElement(geoElementAll: List<GeoElement>)

    fun onResult(graphics: List<Graphic>)
}

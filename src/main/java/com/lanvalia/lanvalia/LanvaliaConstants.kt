/*
 * Holds shared mutable state in a companion object: a Context, an optional selected map graphic
 * and a spatial reference ID.
 */
package com.lanvalia.lanvalia

import android.content.Context
import com.esri.arcgisruntime.mapping.view.Graphic

class LanvaliaConstants {
    companion object {
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var mContext: Context
        var selectGraphic: Graphic? = null
        // WKID of WGS 84
        var locationType:Int = 4326
    }
}

/*
 * Scales dp by the system density and adds 0.5 before truncating, rounding to nearest.
 */
package com.lanvalia.lanvalia.utils

import android.content.res.Resources

/**
 * dp 与 px 的换算，按屏幕密度
 */
object DensityUtil {
    fun dp2px(dp: Float): Int {
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }
}

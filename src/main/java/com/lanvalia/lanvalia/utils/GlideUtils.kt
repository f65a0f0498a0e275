/*
 * Shared Glide options, built on first use, that show an error image on failure.
 */
package com.lanvalia.lanvalia.utils

import com.bumptech.glide.request.RequestOptions
import com.lanvalia.lanvalia.R

/**
 * 标记图标的加载参数：加载失败时显示占位图
 */
object GlideUtils {
    val optionsMarker: RequestOptions by lazy {
        RequestOptions().error(R.mipmap.marker_error)
    }
}

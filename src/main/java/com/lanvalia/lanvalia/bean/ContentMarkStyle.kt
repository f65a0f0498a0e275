package com.lanvalia.lanvalia.bean

/**
 * 数据id 的标签
 */
data class ContentMarkStyle(
    var contentMarkColor : String = "#000000",
    var contentMarkFont : Int = 12,
)

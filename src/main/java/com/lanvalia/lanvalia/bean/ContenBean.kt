package com.lanvalia.lanvalia.bean

/**
 * 数据节点绘制内容,，竖线边的内容
 */
data class ContenBean(
    val text1: String,
    val text2: String,
)

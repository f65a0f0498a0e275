package com.lanvalia.lanvalia.map_utils

/**
 * 地图触摸的外部监听
 */
interface MapViewOnTouchListener

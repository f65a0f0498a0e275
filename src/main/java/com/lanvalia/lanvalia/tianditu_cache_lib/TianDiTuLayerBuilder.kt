/*
 * Fluent builder whose setters return the builder itself. Unset values stay at type 7 with an
 * empty cache path and an empty token, and build hands them unchanged to the layer.
 */
package com.lanvalia.lanvalia.tianditu_cache_lib

/**
 * 天地图瓦片图层构建：layerType 7 矢量、8 矢量注记、11 影像、12 影像注记（经纬度投影）
 */
class TianDiTuLayerBuilder {
    private var layerType = 7
    private var cachePath = ""
    private var token = ""

    fun setLayerType(layerType: Int): TianDiTuLayerBuilder {
        this.layerType = layerType
        return this
    }

    fun setCachePath(cachePath: String): TianDiTuLayerBuilder {
        this.cachePath = cachePath
        return this
    }

    fun setToken(token: String): TianDiTuLayerBuilder {
        this.token = token
        return this
    }

    fun build(): TianDiTuLayer = TianDiTuLayer(layerType, cachePath, token)
}

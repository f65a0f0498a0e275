/*
 * Tiled image layer over the whole globe in WGS84. Each tile is served from a cache file under
 * cachePath, at layer name, level, column and row. If that file is missing, the tile is fetched
 * with a WMTS GetTile request and written there. The 18-level tiling scheme is built once in the
 * companion object.
 */
package com.lanvalia.lanvalia.tianditu_cache_lib

import com.esri.arcgisruntime.arcgisservices.LevelOfDetail
import com.esri.arcgisruntime.arcgisservices.TileInfo
import com.esri.arcgisruntime.data.TileKey
import com.esri.arcgisruntime.geometry.Envelope
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.SpatialReference
import com.esri.arcgisruntime.layers.ImageTiledLayer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * 天地图经纬度瓦片图层：瓦片先读缓存目录，没有时从瓦片服务下载并缓存。
 * 服务地址取系统属性 tianditu.base.url，默认为天地图服务。
 */
class TianDiTuLayer internal constructor(
    val layerType: Int,
    val cachePath: String,
    val token: String
) : ImageTiledLayer(TILE_INFO, Envelope(-180.0, -90.0, 180.0, 90.0, SpatialReference.create(4326))) {

    /** 天地图的图层名 */
    val layerName: String = when (layerType) {
        // Types other than 8, 11 and 12, including the builder's default 7, fall to vec.
        8 -> "cva"
        11 -> "img"
        12 -> "cia"
        else -> "vec"
    }

    public override fun getTile(tileKey: TileKey): ByteArray? {
        val file = File(cachePath, "$layerName/${tileKey.level}/${tileKey.column}/${tileKey.row}")
        if (file.exists()) return file.readBytes()
        val base = System.getProperty("tianditu.base.url", "https://t0.tianditu.gov.cn")
        val url = URL("$base/${layerName}_c/wmts?SERVICE=WMTS&REQUEST=GetTile&VERSION=1.0.0&LAYER=$layerName" +
                "&STYLE=default&TILEMATRIXSET=c&FORMAT=tiles&TILEMATRIX=${tileKey.level}" +
                "&TILEROW=${tileKey.row}&TILECOL=${tileKey.column}&tk=$token")
        val connection = url.openConnection() as HttpURLConnection
        return try {
            // A non-200 answer gives null and writes nothing, so the tile is fetched again next
            // time; the finally block still disconnects.
            if (connection.responseCode != 200) return null
            val bytes = connection.inputStream.use { it.readBytes() }
            file.parentFile?.mkdirs()
            file.writeBytes(bytes)
            bytes
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        /** 经纬度瓦片：1 级每像素 0.703125 度，逐级减半，共 18 级 */
        private val TILE_INFO = TileInfo(
            96, TileInfo.ImageFormat.PNG,
            (1..18).map {
                val resolution = 0.703125 / (1 shl (it - 1))
                // Scale is degrees per pixel × metres per equatorial degree × 96 dpi ÷ 0.0254 m
                // per inch. Level 1, at 0.703125 degrees per pixel, gives 180 degrees per
                // 256-pixel tile and a scale of about 295.8 million.
                LevelOfDetail(it, resolution, resolution * 111319.49079327357 * 96 / 0.0254)
            },
            Point(-180.0, 90.0, SpatialReference.create(4326)), SpatialReference.create(4326), 256, 256
        )
    }
}

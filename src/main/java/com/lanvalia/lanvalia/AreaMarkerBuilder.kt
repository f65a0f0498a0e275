/*
 * Turns one PolygonMarker into a polygon graphic on the given overlay. It stacks the area symbol
 * and an optional centred text label into one composite symbol. It flattens the marker's fields
 * into string attributes and decodes each geohash into a vertex. Symbols, attributes and geometry
 * are built on the calling thread; only adding the graphic to the overlay is posted to the main
 * dispatcher.
 */
package com.lanvalia.lanvalia

import android.graphics.Color

import ch.hsr.geohash.GeoHash

import com.lanvalia.lanvalia.bean.PolygonMarker
import com.lanvalia.lanvalia.map_utils.LanvaliaSymolUtils
import com.esri.arcgisruntime.geometry.PolygonBuilder
import com.esri.arcgisruntime.geometry.SpatialReference
import com.esri.arcgisruntime.mapping.view.Graphic
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay
import com.esri.arcgisruntime.symbology.CompositeSymbol
import com.esri.arcgisruntime.symbology.Symbol
import com.esri.arcgisruntime.symbology.TextSymbol

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal fun buildAreaMarker(marker: PolygonMarker, plugin: LanvaliaFlutterPlugin, overlay: GraphicsOverlay) {
  val symbolList = arrayListOf<Symbol>()
  // Color.parseColor throws on an unparseable colour string, which aborts the whole marker. A null
  // result from getAreaSymbol is skipped on the next line, leaving only the label, if any.
  val areaSymbol = LanvaliaSymolUtils.getAreaSymbol(marker.lineType, Color.parseColor(marker.lineColour), marker.lineWidth, marker.fillType, Color.parseColor(marker.fillColour))
  areaSymbol?.let { symbolList.add(areaSymbol) }
  if (marker.isShowContentMark) {
    symbolList.add(TextSymbol(marker.contentMarkStyle.contentMarkFont, marker.centerString ?: "", Color.parseColor(marker.contentMarkStyle.contentMarkColor), TextSymbol.HorizontalAlignment.CENTER, TextSymbol.VerticalAlignment.BOTTOM).apply {
      this.haloColor = Color.WHITE
      this.outlineColor = Color.WHITE
      this.haloWidth = 1.0f
    })
  }
  // Null optional fields become empty strings and isShowPop becomes "1" or "0", so readers of
  // these attributes always find strings; popStyle is stored as JSON text from the plugin's Gson.
  val attributes = mapOf(
     "label" to marker.label,
     "popType" to (marker.popType ?: ""),
     "centerString" to (marker.centerString ?: ""),
     "buttonS" to (marker.buttonS ?: ""),
     "append" to (marker.append ?: ""),
     "uuid" to marker.uuId,
     "isShowPop" to (if (marker.isShowPop) "1" else "0"),
     "subTitle" to marker.subTitle,
     "popStyle" to plugin.gson.toJson(marker.popStyle)
  )
  val polygonBuilder = PolygonBuilder(SpatialReference.create(LanvaliaConstants.locationType))
  marker.latLngs.forEach {
    // Each string is decoded as a geohash, and the cell's originating point becomes the vertex,
    // added as x = longitude, y = latitude in list order.
    val gh = GeoHash.fromGeohashString(it).originatingPoint
    polygonBuilder.addPoint(gh.longitude, gh.latitude)
  }
  // launch returns at once, so this function, and each build step in loadAreaMarkers, ends before
  // the graphic is actually on the overlay.
  GlobalScope.launch(Dispatchers.Main) {
    overlay.graphics.add(Graphic(polygonBuilder.toGeometry(), attributes, CompositeSymbol(symbolList)))
  }
}

/*
 * Turns one LineMarker into a polyline graphic in the same way as buildAreaMarker. It uses a line
 * symbol, with no fill, and an optional centred text label. The attributes use the same keys and
 * the same null-to-empty encoding. Each geohash in latLngs becomes a vertex in list order, and the
 * graphic is added to the overlay on the main dispatcher.
 */
package com.lanvalia.lanvalia

import android.graphics.Color

import ch.hsr.geohash.GeoHash

import com.lanvalia.lanvalia.bean.LineMarker
import com.lanvalia.lanvalia.map_utils.LanvaliaSymolUtils
import com.esri.arcgisruntime.geometry.PolylineBuilder
import com.esri.arcgisruntime.geometry.SpatialReference
import com.esri.arcgisruntime.mapping.view.Graphic
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay
import com.esri.arcgisruntime.symbology.CompositeSymbol
import com.esri.arcgisruntime.symbology.Symbol
import com.esri.arcgisruntime.symbology.TextSymbol

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal fun buildLineMarker(marker: LineMarker, plugin: LanvaliaFlutterPlugin, overlay: GraphicsOverlay) {
  val symbolList = arrayListOf<Symbol>()
  // An unparseable lineColour makes Color.parseColor throw; a null symbol from getLineSymbol is
  // skipped, so the composite may hold only the text.
  val lineSymbol = LanvaliaSymolUtils.getLineSymbol(marker.lineType, Color.parseColor(marker.lineColour), marker.lineWidth)
  lineSymbol?.let { symbolList.add(it) }
  if (marker.isShowContentMark) {
    symbolList.add(TextSymbol(marker.contentMarkStyle.contentMarkFont, marker.centerString ?: "", Color.parseColor(marker.contentMarkStyle.contentMarkColor), TextSymbol.HorizontalAlignment.CENTER, TextSymbol.VerticalAlignment.BOTTOM).apply {
      this.haloColor = Color.WHITE
      this.outlineColor = Color.WHITE
      this.haloWidth = 1.0f
    })
  }
  // isShowPop is stored as "1" or "0", and popStyle is stored as Gson JSON, so consumers must
  // parse both back from strings.
  val attributes = mapOf(
     "label" to marker.label,
     "popType" to (marker.popType ?: ""),
     "centerString" to (marker.centerString ?: ""),
     "append" to (marker.append ?: ""),
     "buttonS" to (marker.buttonS ?: ""),
     "uuid" to marker.uuId,
     "isShowPop" to (if (marker.isShowPop) "1" else "0"),
     "subTitle" to marker.subTitle,
     "popStyle" to plugin.gson.toJson(marker.popStyle)
  )
  val polylineBuilder = PolylineBuilder(SpatialReference.create(LanvaliaConstants.locationType))
  marker.latLngs.forEach {
    val gh = GeoHash.fromGeohashString(it).originatingPoint
    polylineBuilder.addPoint(gh.longitude, gh.latitude)
  }
  // The graphic is added asynchronously; the caller returns before it appears on the overlay.
  GlobalScope.launch(Dispatchers.Main) {
    overlay.graphics.add(Graphic(polylineBuilder.toGeometry(), attributes, CompositeSymbol(symbolList)))
  }
}

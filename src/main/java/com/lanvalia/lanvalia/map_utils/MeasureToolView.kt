/*
 * Keeps placed nodes in one list and undone nodes in a second, and after every change redraws its
 * own overlay from scratch. open clears both lists, sets the type and adds the overlay only once.
 * close clears both lists, sets type 0 and removes the overlay. While the type is 0, taps are
 * ignored and end returns null.
 */
package com.lanvalia.lanvalia.map_utils

import android.content.Context
import android.graphics.Color
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.PolygonBuilder
import com.esri.arcgisruntime.geometry.PolylineBuilder
import com.esri.arcgisruntime.mapping.view.Graphic
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay
import com.esri.arcgisruntime.mapping.view.MapView
import com.esri.arcgisruntime.symbology.SimpleFillSymbol
import com.esri.arcgisruntime.symbology.SimpleLineSymbol
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol

/**
 * 测量工具：测点(1)、测线(2)、测面(3)。点击地图添加节点，可撤销(prev)与恢复(next)，
 * end 返回已添加的节点。节点与图形画在地图上自己的图层里。
 */
class MeasureToolView(private val context: Context, private val mapView: MapView) {
    private val overlay = GraphicsOverlay()
    private val points = mutableListOf<Point>()
    /**
     * Redo stack: prev pushes the removed last node here and next pops it back, newest last.
     */
    private val undone = mutableListOf<Point>()
    private val lineSymbol = SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.RED, 2f)
    var measureType = 0
        private set

    fun showPoint() = open(1)

    fun showLine() = open(2)

    fun showArea() = open(3)

    private fun open(type: Int) {
        clear()
        measureType = type
        if (!mapView.graphicsOverlays.contains(overlay)) {
            mapView.graphicsOverlays.add(overlay)
        }
    }

    /**
     * 添加一个节点；测点时只保留最后一个点
     */
    fun addPoint(point: Point) {
        if (measureType == 0) return
        if (measureType == 1) points.clear()
        points.add(point)
        // A new node discards the redo stack, so next cannot restore nodes that were undone before
        // it.
        undone.clear()
        draw()
    }

    fun inputLocation(point: Point) = addPoint(point)

    fun prev() {
        if (points.isNotEmpty()) {
            undone.add(points.removeAt(points.size - 1))
            draw()
        }
    }

    fun next() {
        if (undone.isNotEmpty()) {
            points.add(undone.removeAt(undone.size - 1))
            draw()
        }
    }

    fun clear() {
        points.clear()
        undone.clear()
        draw()
    }

    fun close() {
        clear()
        measureType = 0
        mapView.graphicsOverlays.remove(overlay)
    }

    /**
     * 已添加的节点；未打开测量时为 null
     */
    fun end(): List<Point>? = if (measureType == 0) null else points.toList()

    private fun draw() {
        overlay.graphics.clear()
        points.forEach {
            overlay.graphics.add(Graphic(it, SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, Color.RED, 8f)))
        }
        // A line or an area needs two nodes; with fewer nodes, or in point mode, only the red
        // markers are drawn.
        if (points.size < 2 || measureType == 1) return
        // The whole shape takes the first node's spatial reference.
        val reference = points[0].spatialReference
        if (measureType == 2) {
            val line = PolylineBuilder(reference)
            points.forEach { line.addPoint(it) }
            overlay.graphics.add(Graphic(line.toGeometry(), lineSymbol))
        } else {
            val area = PolygonBuilder(reference)
            points.forEach { area.addPoint(it) }
            // The fill 0x40FF0000 is red in ARGB at alpha 0x40 of 0xFF, about a quarter opaque, so
            // the map shows through.
            overlay.graphics.add(Graphic(area.toGeometry(), SimpleFillSymbol(SimpleFillSymbol.Style.SOLID, 0x40FF0000, lineSymbol)))
        }
    }
}

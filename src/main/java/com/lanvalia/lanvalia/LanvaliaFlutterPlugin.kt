/*
 * Bridges Flutter method-channel calls to an ArcGIS Runtime map view on Android. onMethodCall
 * dispatches each call by name to layer, marker, measurement, viewpoint and basemap operations,
 * and taps on graphics go back to Flutter as JSON strings through the shared eventSink.
 * createMapView builds a view and makes it the current target (mapViewClass and mMapView);
 * creatMap then files it under an id in mapViewClassS, and dispose removes it and falls back to a
 * remaining map. Graphics overlays are kept by name in the current map's mapLayer, so addLayer
 * must come before the calls that fill, show, hide, clear or delete that name. Marker batches are
 * handed to call objects on the IO dispatcher, while map and measure-tool changes run on Main,
 * often after short fixed delays, and an orientation-sensor listener feeds the compass angle to
 * the current view's rotation.
 */
package com.lanvalia.lanvalia

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import com.lanvalia.lanvalia.LanvaliaConstants.Companion.locationType
import com.lanvalia.lanvalia.bean.LatLng
import com.lanvalia.lanvalia.bean.LineMarker
import com.lanvalia.lanvalia.bean.PointMarker
import com.lanvalia.lanvalia.bean.PolygonMarker
import com.lanvalia.lanvalia.bean.PopStyle1
import com.lanvalia.lanvalia.map_utils.MapOverlayAttributesCallBack
import com.lanvalia.lanvalia.map_utils.OnMarkerPopButtonClickAndMeasureListener
import com.lanvalia.lanvalia.map_utils.dismissPopup
import com.lanvalia.lanvalia.map_utils.point
import com.lanvalia.lanvalia.map_utils.showPopup
import com.lanvalia.lanvalia.tianditu_cache_lib.TianDiTuLayerBuilder
import com.lanvalia.lanvalia.utils.DensityUtil
import com.lanvalia.lanvalia.view.CommonMapPopupView
import com.esri.arcgisruntime.arcgisservices.LabelDefinition
import com.esri.arcgisruntime.arcgisservices.LabelingPlacement
import com.esri.arcgisruntime.geometry.GeodeticCurveType
import com.esri.arcgisruntime.geometry.Geometry
import com.esri.arcgisruntime.geometry.GeometryEngine
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.PolygonBuilder
import com.esri.arcgisruntime.geometry.PolylineBuilder
import com.esri.arcgisruntime.geometry.SpatialReference
import com.esri.arcgisruntime.layers.WmsLayer
import com.esri.arcgisruntime.location.LocationDataSource
import com.esri.arcgisruntime.mapping.GeoElement
import com.esri.arcgisruntime.mapping.labeling.SimpleLabelExpression
import com.esri.arcgisruntime.mapping.view.Graphic
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay
import com.esri.arcgisruntime.mapping.view.MapView
import com.esri.arcgisruntime.raster.Raster
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol
import com.esri.arcgisruntime.symbology.TextSymbol
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject

import java.util.concurrent.ConcurrentHashMap

/**
 * Acts as Flutter plugin, method-call handler and event-stream handler in one; the companion holds
 * state that every instance shares, so the instance Flutter creates and the one kept in plugin see
 * the same channel, context and sink.
 */
class LanvaliaFlutterPlugin : EventChannel.StreamHandler, FlutterPlugin, MethodChannel.MethodCallHandler {

    //flutter回调参数
    companion object {
        /**
         * Id of the map the plugin currently drives; creatMap overwrites it and dispose uses it as
         * the key to remove from mapViewClassS, so it has to match the current mapViewClass for
         * dispose to drop the right entry.
         */
        var mapId: String = "0"
        lateinit var channel: MethodChannel
        /**
         * Set from the application context in onAttachedToEngine; commonPopup, createMapView,
         * initSensor and the toast all read it, so none of them may run before attachment.
         */
        lateinit var context: Context
        /**
         * Assigned only in onListen; the tap callback in createMapView sends through it, so a tap
         * that reaches that callback before Flutter starts listening throws because the lateinit
         * is still unset.
         */
        lateinit var eventSink: EventChannel.EventSink
        internal lateinit var eventChannel: EventChannel
        /**
         * Instance handed to the platform view factory; onDetachedFromEngine unregisters the
         * compass listener on this object.
         */
        internal lateinit var plugin: LanvaliaFlutterPlugin

    }

    /**
     * Null and false both give the light popup background in showListPopup; only true selects the
     * dark one.
     */
    var isDarkMode:Boolean?=null
    var mSM: SensorManager? = null
    var mSensor: Sensor? = null
    /**
     * Replaced on every initSensor call; unregisterSensor checks isInitialized, so calling it
     * before the first map view exists does nothing.
     */
    private lateinit var sensorEventListener: SensorEventListener

    /**
     * Current map view; createMapView and dispose keep it equal to mapViewClass?.mMapView, and
     * most branches of onMethodCall act only on it.
     */
    var mMapView: MapView?=null
    var mapViewClass:MapViewClass?=null
    internal val gson = Gson()

    //多地图支持
    private val mapS = ConcurrentHashMap<String, LanvaliaFlutterViewFactory>()
    /**
     * Maps registered by creatMap, keyed by their map id; dispose takes a remaining entry from
     * here as the new current map.
     */
    private val mapViewClassS = ConcurrentHashMap<String, MapViewClass>()

    /**
     * One popup view reused for every marker popup, created on first use from the companion
     * context; showListPopup refills it each time instead of building a new view.
     */
    val commonPopup  : CommonMapPopupView by lazy {
     CommonMapPopupView(context)
    }

    /**
     * Every branch acts on the map held in mapViewClass and mMapView, so an app showing several
     * maps must switch the target through creatMap or dispose before calling.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result): Unit {
        // Any Throwable raised on this thread while a branch runs, such as malformed JSON or a
        // non-numeric scale string, is answered with false; failures inside the launched
        // coroutines are not caught by this try.
        try { when (call.method) {
            "showLayer" -> {
                val layerName = call.argument<String>("layerName")
                layerName?.let {
                    // The name is looked up in three places, the plugin's own graphics overlays,
                    // the map's operational layers and the basemap's base layers, so a WMS layer
                    // added by addWms under its layerId is shown by this call as well.
                    this@LanvaliaFlutterPlugin.mapViewClass?.mapLayer?.get(layerName)?.isVisible=true
                    this@LanvaliaFlutterPlugin.mapViewClass?.mMapView?.map?.operationalLayers?.forEach { layer ->
                        if (layer.name == it) {
                            layer.isVisible = true
                        }
                    }
                    this@LanvaliaFlutterPlugin.mapViewClass?.mMapView?.map?.basemap?.baseLayers?.forEach { layer ->
                        if (layer.name == it) {
                            layer.isVisible = true
                        }
                    }
                    // With a null point clickMapPont only invalidates the map view, so 200 ms
                    // later this forces a redraw showing the newly visible layer.
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(200)
                        clickMapPont(null)
                    }

                }
                // Answered at once, before the delayed redraw runs.
                result.success(true)
            }
            "inputLocation" -> {
                val locationStr = call.argument<String>("location")
                locationStr?.let {
                    // The JSON must carry the latitude and longitude fields of LatLng; longitude
                    // becomes x and latitude y.
                    val location = Gson().fromJson(locationStr, LatLng::class.java)
                    val x = location.longitude
                    val y = location.latitude
                    // The point is built without a spatial reference and passed through project to
                    // 4326 (WGS 84); the result is both the new view center and the point given to
                    // the measure tool.
                    val point = GeometryEngine.project(
                        Point(x, y),
                        SpatialReference.create(4326)
                    ) as Point
                    mapViewClass?.mMapView?.setViewpointCenterAsync(point)
                    mapViewClass?.measureToolView?.inputLocation(point)
                }
                result.success(true)
            }
            "addLayerArea" -> {
                // result is handed to the call object, and this branch itself does not answer it.
                GlobalScope.launch(Dispatchers.IO) {
                    AddAreaMarkerCall(call, result, this@LanvaliaFlutterPlugin).run()
                }
            }
            "addLayerLine" -> {
                GlobalScope.launch(Dispatchers.IO) {
                    AddLineMarkerCall(call, result, this@LanvaliaFlutterPlugin).run()
                }
            }
            "nowLocationError" -> {
                // Hides the location symbol and forgets the last fix, so a following
                // moveNowLocation shows the toast instead of moving.
                mapViewClass?.mLocationDisplay?.showLocation = false
                mapViewClass?.nowLocation = null
            }
            "laststep" -> {
                // Measure-tool changes run on the main dispatcher after a short wait; nextStep
                // uses the same 50 ms, the other measure actions 200 ms.
                GlobalScope.launch(Dispatchers.Main) {
                    delay(50L)
                    mapViewClass?.measureToolView?.prev()
                }
            }
            "areaMeasure" -> {
                val data = call.argument<String>("data")
                data?.let {
                    // Points arrive as a JSON array of LatLng; each becomes a vertex in the
                    // locationType spatial reference in the given order, and the polygon closes
                    // from the last point back to the first.
                    val areaPointS = gson.fromJson<List<LatLng>>(it, object : TypeToken<List<LatLng>>() {}.type)
                    val sr =SpatialReference.create(locationType)
                    val polygon = PolygonBuilder(sr)
                    for (mark in areaPointS){
                        val mapPoi=Point(mark.longitude,mark.latitude, SpatialReference.create(locationType))
                        polygon.addPoint(mapPoi)
                    }
                    // The area is geodetic with shape-preserving curves, so it follows the earth's
                    // surface rather than the flat map projection.
                    result.success( GeometryEngine.areaGeodetic(polygon.toGeometry(),null, GeodeticCurveType.SHAPE_PRESERVING))
                }
            }
            "addWms" -> {
                val url = call.argument<String>("url")
                val maxScale = call.argument<Double>("maxScale")
                val minScale = call.argument<Double>("minScale")
                val layerId = call.argument<String>("layerId")
                url?.let {
                    // The WMS layer requests only the one named layer and takes that id as its
                    // name, so showLayer and hideLayer find it, and as a base layer it is dropped
                    // when normalMapType or imageMapType clears the basemap.
                    val wmsLayer = WmsLayer(it, listOf(layerId))
                    wmsLayer.name = layerId
                    maxScale?.let {
                        // Only positive scales are applied; 0 or a negative value keeps the
                        // layer's default visibility range.
                        if (it > 0.0) {
                            wmsLayer.maxScale = it
                        }
                    }
                    minScale?.let {
                        if (it > 0.0) {
                            wmsLayer.minScale = it
                        }
                    }
                    // Added to the basemap, so it draws beneath the graphics overlays.
                    mMapView?.map?.basemap?.baseLayers?.add(wmsLayer)
                }
                result.success(true)
            }
            "refreshView" -> {
                // Only invalidates the map view; no data is reloaded.
                moveCenter()
            }
            "addLayerPointS" -> {
                GlobalScope.launch (Dispatchers.IO){
                    // Answering result is left to handleLayerDataCall, which runs on the IO
                    // dispatcher.
                    handleLayerDataCall(call, result, this@LanvaliaFlutterPlugin)
                }
                    //添加图层
            }
            "addLayer" -> {
                // All label and scale options arrive as strings and are parsed in creatGraphics;
                // if the name already exists the existing overlay and its settings are kept.
                val layerName = call.argument<String>("layerName")
                layerName?.let {
                    val isOpenLable = call.argument<String>("isOpenLable")
                    val maxscale = call.argument<String>("maxscale")
                    val minscale = call.argument<String>("minscale")
                    val fontSize = call.argument<String>("fontSize")
                    val lableBackgroundColour = call.argument<String>("lableBackgroundColour")
                    val lableColour = call.argument<String>("lableColour")
                    creatGraphics(it,isOpenLable,maxscale,minscale,fontSize,lableBackgroundColour,lableColour)
                }
                result.success(true)
            }
            "normalMapType" -> {
                //重新设置地图视图类型
                mMapView?.map?.basemap?.baseLayers?.clear()
                // Clearing the basemap first also removes any WMS layer added by addWms; both new
                // tile layers share one disk cache folder under the app cache directory and start
                // loading before their scales are set.
                val tdtYxTileLayer = TianDiTuLayerBuilder().setLayerType(7)
                    .setCachePath(LanvaliaConstants.mContext.cacheDir.path + "/map")
                    .setToken("YOUR_TIANDITU_TOKEN")
                    .build()
                tdtYxTileLayer.loadAsync()
                val tdtImageTileLayer = TianDiTuLayerBuilder().setLayerType(8)
                    .setCachePath(LanvaliaConstants.mContext.cacheDir.path + "/map")
                    .setToken("YOUR_TIANDITU_TOKEN")
                    .build()
                tdtImageTileLayer.loadAsync()
                //通用设置
                tdtYxTileLayer.minScale = 5.516697515197277E7
                // Both layers get the same visible range, so they appear and disappear together as
                // the user zooms.
                tdtImageTileLayer.minScale = 5.516697515197277E7
                tdtYxTileLayer.maxScale = 20.0
                tdtImageTileLayer.maxScale = 20.0
                // The first layer added draws below the second.
                this@LanvaliaFlutterPlugin.mMapView?.map?.basemap?.baseLayers?.add(tdtYxTileLayer)
                this@LanvaliaFlutterPlugin.mMapView?.map?.basemap?.baseLayers?.add(tdtImageTileLayer)
                result.success(true)
            }
            "deleteLayer" -> {
                val layerName = call.argument<String>("layerName")
                layerName?.let {
                    // The overlay is taken off the map and then out of the registry, so addLayer
                    // can create the name again; an unknown name does nothing.
                    mapViewClass?.mapLayer?.get(it)?.let { it1 ->
                        mMapView?.graphicsOverlays?.remove(it1)
                    }
                    mapViewClass?.mapLayer?.remove(it)
                }
                result.success(true)
            }
            "geoHashToLatlon" -> {
                // decodeGeohashList receives result and runs off the main thread.
                GlobalScope.launch(Dispatchers.IO) {
                    decodeGeohashList(call, result)
                }
            }
            "clearLayer" -> {
                val layerName = call.argument<String>("layerName")
                layerName?.let {
                    // Unlike deleteLayer, the overlay stays on the map and in the registry with
                    // its labels and scale range, ready to be refilled under the same name.
                    mapViewClass?.mapLayer?.get(it)?.let { layer ->
                        layer.graphics?.clear()
                    }
                }
                result.success(true)
            }
            "moveNowLocation" -> {
                // Set by the nowLocation call and reset to null by nowLocationError.
                val nowLocation = mapViewClass?.nowLocation
                if (nowLocation != null) {
                    // Centers on the fix at scale 20000 and turns the map north-up; with a fix the
                    // branch returns before reaching the toast.
                    mMapView?.setViewpointCenterAsync(nowLocation,20000.0)
                    if ( mMapView?.setViewpointRotationAsync(0.0) != null) {
                        return
                    }
                }
                // Reached only when no location fix has been recorded.
                val toast = Toast.makeText(context, "GPS尚未定位", Toast.LENGTH_SHORT)
                toast.show()
            }
            "closeMeasure" -> {
                // After 200 ms the measure tool is closed and the tool model reset to 0, the value
                // closeSelectMapPoint also uses.
                GlobalScope.launch {
                    delay(200L)
                    mapViewClass?.measureToolView?.close()
                    mapViewClass?.mArcgisToolManager?.setCurrentModel(0)
                }
            }
            "lineLength" -> {
                val data = call.argument<String>("data")
                data?.let {
                    // Same input shape as areaMeasure; the vertices form an open line in the given
                    // order, and the result is its geodetic length along the surface.
                    val linePointS = gson.fromJson<List<LatLng>>(it, object : TypeToken<List<LatLng>>() {}.type)
                    val sr =SpatialReference.create(locationType)
                    val polyline = PolylineBuilder(sr)
                    for (mark in linePointS){
                        val mapPoi =Point(mark.longitude,mark.latitude, SpatialReference.create(locationType))
                        polyline.addPoint(mapPoi)
                    }
                    result.success( GeometryEngine.lengthGeodetic(polyline.toGeometry(),null, GeodeticCurveType.SHAPE_PRESERVING))
                }
            }
            "showPopPoint" -> {
                // The marker JSON must hold latLng; buttonS is a comma-separated list, so "a,b"
                // gives the buttons "a" and "b", while null or "" gives none.
                val pointMarkerStr = call.argument<String>("data")
                pointMarkerStr?.let {
                    val pointMarker = gson.fromJson<PointMarker>(pointMarkerStr, object : TypeToken<PointMarker>() {}.type)
                    val mapPoint = Point(
                        pointMarker.latLng.longitude,
                        pointMarker.latLng.latitude,
                        SpatialReference.create(locationType)
                    )
                    val buttonStr = pointMarker.buttonS
                    val buttons = mutableListOf<String>()
                    if (!buttonStr.isNullOrEmpty()) {
                        val buttonS = buttonStr.split(",")
                        for (item in buttonS) {
                            buttons.add(item)
                        }
                    }
                    mMapView?.setViewpointCenterAsync(mapPoint)
                    // The popup is opened after the recenter request has had 200 ms to take
                    // effect; a missing popStyle falls back to PopStyle1().
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(200L)
                        showListPopup(
                            mapPoint,
                            pointMarker.label,
                            buttons,
                            pointMarker.centerString,
                            PopButtonClickListener(pointMarker),
                            20f,
                            commonPopup,
                            pointMarker.subTitle,
                            pointMarker.popStyle ?: PopStyle1()
                        )
                    }
                }
                result.success(true)
            }
            "addLayerAreaS" -> {
                // Batch versions of addLayerArea and addLayerLine; as there, the call object gets
                // result.
                GlobalScope.launch(Dispatchers.IO) {
                    AddAreaMarkersCall(call, result,this@LanvaliaFlutterPlugin ).run()
                }//添加图层
            }
            "addLayerLineS" -> {
                GlobalScope.launch(Dispatchers.IO) {
                    AddLineMarkersCall(call, result,this@LanvaliaFlutterPlugin).run()
                }
            }
            "addLayerPoint" -> {
                GlobalScope.launch(Dispatchers.IO) {
                    AddPointMarkerCall(call, result,this@LanvaliaFlutterPlugin).run()
                }//添加图层
            }
            "move" -> {
                // data is a JSON array of LatLng; scale, when present, is a numeric string such as
                // "5000".
                val data = call.argument<String>("data")
                val scale = call.argument<String>("scale")
                data?.let {
                    val movePointS = gson.fromJson<List<LatLng>>(it, object : TypeToken<List<LatLng>>() {}.type)
                    var geometry:Geometry? = null
                    // One point is the target itself; two or more become a polygon whose extent is
                    // used, so points at (1,1) and (3,3) give an extent centered at (2,2).
                    if (movePointS.size==1){
                        geometry =Point(movePointS[0].longitude,movePointS[0].latitude, SpatialReference.create(locationType))
                    }else{
                        val polygon = PolygonBuilder(SpatialReference.create(locationType))
                        for (mark in movePointS){
                            val mapPoi=Point(mark.longitude,mark.latitude, SpatialReference.create(locationType))
                            polygon.addPoint(mapPoi)
                        }
                        geometry = polygon.toGeometry()
                    }
                    geometry?.let {geo->
                        if (!scale.isNullOrEmpty()){
                            mMapView?.setViewpointCenterAsync(geo.extent.center,scale.toDouble())
                            }else{
                             mMapView?.setViewpointGeometryAsync(geo.extent)
                        }
                    }
                }
                // Answered as soon as the viewpoint request is made, since the viewpoint calls are
                // asynchronous.
                result.success(true)
            }
            "save" -> {
                GlobalScope.launch(Dispatchers.Main) {
                    delay(200L)
                    // end() finishes the measurement; its points come back as a JSON array of
                    // LatLng with y as latitude and x as longitude, or false when the tool returns
                    // null.
                    mapViewClass?.measureToolView?.end()?.let {
                        val data = it.map { point ->
                            LatLng(point.y,point.x)
                        }
                        result.success(gson.toJson(data))
                    } ?: result.success(false)
                }
            }
            "moveGeoHash" -> {
                GlobalScope.launch(Dispatchers.IO) {
                    // Runs off the main thread; result is not passed on and this branch does not
                    // answer it.
                    this@LanvaliaFlutterPlugin.moveToGeoHashes(call)//移动到地址位置
                }
            }
            "closePopMap" -> {
                mMapView?.let {
                    // Closes any popup on the current map view.
                    it.dismissPopup()
                }
            }
            "clear" -> {
                GlobalScope.launch(Dispatchers.Main) {
                    delay(200L)
                    // Clears the measure tool 200 ms after the call, on the main thread.
                    mapViewClass?.measureToolView?.clear()
                }
            }
            "uuidSelection" -> {
                // Every overlay is scanned; within one overlay the first graphic whose uuid
                // attribute matches is taken, and when several overlays match, the last one
                // scanned becomes the selection.
                var success = false
                val uuid = call.argument<String>("uuid")
                mapViewClass?.mapLayer?.iterator()?.forEach {
                    val graphicS = it.value.graphics
                    val seleMarkerGraphic = graphicS.filter { filterItem ->
                        filterItem.attributes.containsKey("uuid") && filterItem.attributes["uuid"].toString() == uuid
                    }
                    // The previously tracked graphic is deselected before the new one is marked; a
                    // null uuid never matches because the attribute is compared as a string.
                    if (seleMarkerGraphic.isNotEmpty()) {
                        LanvaliaConstants.selectGraphic?.isSelected = false
                        LanvaliaConstants.selectGraphic = seleMarkerGraphic[0]
                        LanvaliaConstants.selectGraphic?.isSelected = true
                        success = true
                    }
                }
                // true when at least one graphic matched.
                result.success(success)
            }
            "setLayerLevel" -> {
                // Unlike addLayer, these scales are applied as given, with no factor of 40; values
                // of 0 or less leave the current limit unchanged.
                val layerName = call.argument<String>("layerName")
                val max = call.argument<Double>("max")
                val min = call.argument<Double>("min")
                layerName?.let {
                    max?.let { maxs->
                        if (maxs > 0.0) {
                            mapViewClass?.mapLayer?.get(it)?.let { itLayer->
                                itLayer.maxScale = maxs
                            }
                        }
                    }
                    min?.let { mins->
                        if (mins > 0.0) {
                            mapViewClass?.mapLayer?.get(it)?.let { itLayer->
                                itLayer.minScale = mins
                                }
                            }
                        }
                    }
                result.success(true)
            }
            "clickPointMap" -> {
                val latLngStr = call.argument<String>("data")
                latLngStr?.let {
                    // Centers on the point at scale 20000, then simulates a tap there so the map's
                    // tap handling runs as if the user had touched the point.
                    val latLng = gson.fromJson<LatLng>(it, object : TypeToken<LatLng>() {}.type)
                    val mapPoint = Point(latLng.longitude,latLng.latitude, SpatialReference.create(locationType))
                    mMapView?.setViewpointCenterAsync(mapPoint,20000.0)
                    clickMapPont(mapPoint)
                }
            }
            "openSelectMapPoint" -> {
                mapViewClass?.mArcgisToolManager?.setCurrentModel(2) //打开取点模式
            }
            "openMeasure" -> {
                mapViewClass?.mArcgisToolManager?.setCurrentModel(4) //打开测量模式
                // measureType 1, 2 and 3 choose point, line and area measurement; any other value
                // leaves measure mode on and calls none of them.
                when (call.argument<Int>("measureType")) {
                    1 -> mapViewClass?.measureToolView?.showPoint()
                    2 -> mapViewClass?.measureToolView?.showLine()
                    3 -> mapViewClass?.measureToolView?.showArea()
                }
            }
            "hideLayer" -> {
                // Mirror of showLayer, hiding the plugin overlay, operational layers and base
                // layers with this name.
                val layerName = call.argument<String>("layerName")
                layerName?.let {
                    mapViewClass?.mapLayer?.get(layerName)?.isVisible=false
                    this@LanvaliaFlutterPlugin.mapViewClass?.mMapView?.map?.operationalLayers?.forEach { layer ->
                        if (layer.name == it) {
                            layer.isVisible = false
                        }
                    }
                    this@LanvaliaFlutterPlugin.mapViewClass?.mMapView?.map?.basemap?.baseLayers?.forEach { layer ->
                        if (layer.name == it) {
                            layer.isVisible = false
                        }
                    }
                }
                // Unlike showLayer, this redraw is scheduled even when layerName is null.
                GlobalScope.launch(Dispatchers.Main) {
                    delay(200)
                    clickMapPont(null)
                }
                result.success(true)
            }
            "closeSelectMapPoint" -> {
                mapViewClass?.mArcgisToolManager?.setCurrentModel(0) //关闭取点模式
            }
            "clearSelection" ->{
                // Only the flag is cleared; selectGraphic still refers to the graphic.
                LanvaliaConstants.selectGraphic?.isSelected = false
            }
            "nowLocation" -> {
                // The location symbol is turned on even when no location string is given.
                mapViewClass?.mLocationDisplay?.showLocation = true
                val locationStr = call.argument<String>("location")
                locationStr?.let {
                    // Same parsing and projection as inputLocation; the projected point is stored
                    // as nowLocation and then passed to the view's data source.
                    val location = Gson().fromJson(it, LatLng::class.java)
                    val x = location.longitude
                    val y = location.latitude
                    mapViewClass?.let {cla->
                        cla.nowLocation = GeometryEngine.project(
                            Point(x, y),
                            SpatialReference.create(4326)
                        ) as Point
                    }
                    mapViewClass?.dataSource?.UpdateLocation(LocationDataSource.Location(this@LanvaliaFlutterPlugin.mapViewClass?.nowLocation))
                }
            }
            "nextStep" -> {
                // Counterpart of laststep, advancing the measure tool after the same 50 ms wait.
                GlobalScope.launch(Dispatchers.Main) {
                    delay(50L)
                    mapViewClass?.measureToolView?.next()
                }
            }
            "imageMapType" -> {
                //重新设置地图视图类型
                mMapView?.map?.basemap?.baseLayers?.clear()
                //影像
                val tdtYxTileLayer = TianDiTuLayerBuilder().setLayerType(11)
                    .setCachePath(LanvaliaConstants.mContext.cacheDir.path + "/map")
                    .setToken("YOUR_TIANDITU_TOKEN")
                    .build()
                // Same build steps as normalMapType with different layer types; loading starts
                // before the scale range is set.
                tdtYxTileLayer.loadAsync()
                //标记
                val tdtImageTileLayer = TianDiTuLayerBuilder().setLayerType(12)
                    .setCachePath(LanvaliaConstants.mContext.cacheDir.path + "/map")
                    .setToken("YOUR_TIANDITU_TOKEN")
                    .build()
                tdtImageTileLayer.loadAsync()
                //通用设置
                tdtYxTileLayer.minScale = 5.516697515197277E7
                // Same visible range as in normalMapType.
                tdtImageTileLayer.minScale = 5.516697515197277E7
                tdtYxTileLayer.maxScale = 20.0
                tdtImageTileLayer.maxScale = 20.0
                this@LanvaliaFlutterPlugin.mMapView?.map?.basemap?.baseLayers?.add(tdtYxTileLayer)
                this@LanvaliaFlutterPlugin.mMapView?.map?.basemap?.baseLayers?.add(tdtImageTileLayer)
                result.success(true)
            }
            "mindistance" -> {
                // measureDistance gets result and runs on the IO dispatcher.
                GlobalScope.launch (Dispatchers.IO){
                    measureDistance(call,result)
                }
            }
            "dispose" ->{
                // Empties and forgets every overlay of the current map, removes that map from
                // mapViewClassS under the current mapId, then disposes its view.
                mapViewClass?.mapLayer?.forEach { map->
                    map.value.graphics.clear()
                }
                this@LanvaliaFlutterPlugin.mapViewClass?.mapLayer?.clear()
                this@LanvaliaFlutterPlugin.mapViewClass?.symbolAll?.clear()
                this@LanvaliaFlutterPlugin.mapViewClassS.remove(LanvaliaFlutterPlugin.mapId)
                this@LanvaliaFlutterPlugin.mMapView?.dismissPopup()
                this@LanvaliaFlutterPlugin.mMapView?.dispose()
                this@LanvaliaFlutterPlugin.mMapView = null
                this@LanvaliaFlutterPlugin.mapViewClass = null
                // When other maps remain, the last entry in iteration order becomes current and
                // mapId follows it; when none remain, the compass listener is unregistered.
                if (this@LanvaliaFlutterPlugin.mapViewClassS.isNotEmpty()){
                    this@LanvaliaFlutterPlugin.mapViewClass=this@LanvaliaFlutterPlugin.mapViewClassS.values.toList().last()
                    this@LanvaliaFlutterPlugin.mMapView=this@LanvaliaFlutterPlugin.mapViewClass?.mMapView
                    mapId=this@LanvaliaFlutterPlugin.mapViewClass!!.mapId
                }else{
                    this@LanvaliaFlutterPlugin.mSM?.unregisterListener(this@LanvaliaFlutterPlugin.sensorEventListener, this@LanvaliaFlutterPlugin.mSensor)
                }
            }
            "creatMap" ->{//记录当前地图id
                // creatMap must follow createMapView for that view: it files the current
                // mapViewClass under the new id, so called earlier it would file the previous map
                // under that id.
                val newMapId = call.argument<String>("mapId")
                // Taken from every creatMap call, so the most recent call decides popup colors for
                // all maps.
                isDarkMode=call.argument<Boolean>("isDarkMode")

                println("String variable1: $isDarkMode")
                newMapId?.let {
                    // A missing mapId keeps the previous id, and the current view is filed again
                    // under it.
                    mapId = it
                }
                mapViewClass?.mapId =  mapId
                mapViewClass?.let { mapViewClassS[mapId] = it }
            }
            "allViewMap"->{//整个地图显示
                // Extents of each overlay that has graphics are merged: (0,0)-(2,2) and
                // (1,1)-(5,3) give (0,0)-(5,3), and the map zooms to that envelope; with no
                // graphics anywhere the view stays as it is.
                var geoMaxALL: Geometry? = null
                mapViewClass?.mapLayer?.iterator()?.forEach {
                    val graphicS = it.value.graphics
                    if (!graphicS.isNullOrEmpty()) {
                        if (geoMaxALL == null) {
                            geoMaxALL = it.value.extent
                        } else {
                            geoMaxALL = GeometryEngine.union(geoMaxALL, it.value.extent)
                            geoMaxALL = geoMaxALL!!.extent
                        }
                    }
                }
                geoMaxALL?.let { geoMax ->
                    mMapView?.setViewpointGeometryAsync(geoMax)
                }
            }
            "setMapPaddingBottom"->{//设置地图底部内边距
                // Only the bottom inset comes from the argument; left, top and right are set to 0,
                // replacing any earlier insets.
                call.argument<String>("paddingBottom")?.let {
                    mMapView?.setViewInsets(0.0,0.0,0.0,it.toDouble())
                }
            }
            else -> result.notImplemented()
        } }catch (e:Throwable){ result.success(false) }
    }
    //点击地图点
     private fun clickMapPont(point: Point?) {
        // A null point only redraws the map; a real point leads to a simulated tap.
        point?:moveCenter()
        point?.let {
            GlobalScope.launch (Dispatchers.Main){
                // The screen position is computed after the 400 ms wait, so it reflects a
                // viewpoint change requested just before, as clickPointMap does.
                delay(400)
                mMapView?.let {map->
                    val mapScreenPoint = map.locationToScreen(point)
                    val time: Long = SystemClock.uptimeMillis()
                    // A down and an up event with the same time and position are fed straight to
                    // the map view's touch handling, forming a tap at that spot.
                    val downEvent: MotionEvent? = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, mapScreenPoint.x.toFloat(), mapScreenPoint.y.toFloat(), 0
                    )
                    val upEvent: MotionEvent? = MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, mapScreenPoint.x.toFloat(), mapScreenPoint.y.toFloat(), 0
                    )
                    map.onTouchEvent(downEvent)
                    map.onTouchEvent(upEvent)
                }
            }
        }
    }

    /**
     * 添加面
     */
    fun addAreaS(graphicsOverlay: GraphicsOverlay?,data: List<PolygonMarker>) {
        // A null overlay does nothing; markers load in one main-thread coroutine and a separate
        // one redraws the map 200 ms later.
        graphicsOverlay?.let {overlay->
            CoroutineScope(Dispatchers.Main).launch {
                loadAreaMarkers(data,this@LanvaliaFlutterPlugin,overlay)
            }
            GlobalScope.launch (Dispatchers.Main){
                delay(200)
                moveCenter()
            }
        }
    }
    /**
     * 添加线
     */
    fun addLineS(graphicsOverlay: GraphicsOverlay?,data:List<LineMarker>) {
        // Same pattern as addAreaS, for lines.
        graphicsOverlay?.let {overlay->
            CoroutineScope(Dispatchers.Main).launch {

                loadLineMarkers(data,this@LanvaliaFlutterPlugin,overlay)
            }
            GlobalScope.launch (Dispatchers.Main){
                delay(200)
                moveCenter()
            }
        }
    }
    /**
     * 添加多个点
     */
    fun addPointS(graphicsOverlay: GraphicsOverlay?, data: List<PointMarker>) {
        // Same pattern as addAreaS, for points through addPoints.
        graphicsOverlay?.let {overlay->
            CoroutineScope(Dispatchers.Main).launch {
                addPoints(data,this@LanvaliaFlutterPlugin,overlay)
            }
            GlobalScope.launch (Dispatchers.Main){
                delay(200)
                moveCenter()
            }
        }
    }

    fun addIamgeOver() {
        if (mMapView != null) {
            Raster("PATH_TO_YOUR_LOCAL_IMAGE")
        }
    }

    //地图推图刷新图层
    private fun moveCenter() {
        // Forces the map view to redraw; this is all moveCenter does.
        mMapView?.invalidate()
    }

    //添加一个点数据
    fun addPoint(
        graphicsOverlay: GraphicsOverlay,
        marker: PointMarker,
        symbol: PictureMarkerSymbol,
    ){
        // These attributes feed the tap callback in createMapView: nullable text fields default to
        // "" so its isNotEmpty checks work, isShowPop is stored as "1" or "0" to match its string
        // comparisons, and popStyle is kept as JSON text to be parsed back there.
        val att = mutableMapOf<String,Any?>()
        att["label"] = marker.label
        att["popType"] = marker.popType?:""
        att["uuid"] = marker.uuId
        att["centerString"] = marker.centerString?:""
        att["append"] = marker.append?:""
        att["buttonS"] = marker.buttonS?:""
        att["isShowPop"] = if (marker.isShowPop)"1" else "0"
        att["subTitle"] =marker.subTitle
        att["popStyle"] = gson.toJson(marker.popStyle)
            // The point is built from longitude and latitude without a spatial reference and
            // projected into locationType before the graphic is created with the shared symbol.
            val point = Point(
                marker.latLng.longitude,
                marker.latLng.latitude
            )
            val graphic = Graphic(GeometryEngine.project(
                point,
                SpatialReference.create(locationType)
            ), att, symbol)
        graphicsOverlay.graphics.add(graphic)

    }
    internal fun creatGraphics(
        name: String,
        isOpenLable: String? = "",
        maxscale: String? = "",
        minscale: String? = "",
        fontSize: String? = "",
        lableBackgroundColour: String? = "1",//背景颜色
        lableColour: String? = "1"//标签颜色
    ) {
        val mapLayerTmp = mapViewClass?.mapLayer
        // Nothing happens when there is no current map or the name already exists, so a duplicate
        // addLayer keeps the first overlay's scale and label settings.
        if (mapLayerTmp != null && !mapLayerTmp.containsKey(name)) {
            val graphicsOverlay = GraphicsOverlay()
            if (! maxscale.isNullOrEmpty()){
                // Scale strings are multiplied by 40 before use, so "500" gives a scale limit of
                // 20000.
                graphicsOverlay.maxScale = maxscale!!.toDouble().times(40)
            }
            if (! minscale.isNullOrEmpty()){
                graphicsOverlay.minScale = minscale!!.toDouble().times(40)
            }
            // Any non-empty isOpenLable turns labels on; fontSize must then be set, and both
            // colours must be strings Color.parseColor accepts, such as "#FF0000".
            if (! isOpenLable.isNullOrEmpty()){
                val textSymbol = TextSymbol().apply {
                    size = fontSize!!.toFloat()
                    color= Color.parseColor(lableColour)
                    backgroundColor = Color.parseColor(lableBackgroundColour)
                    offsetY = -8f
                }
                // Each label shows the graphic's "label" attribute, which addPoint fills, placed
                // below the point and shifted by offsetY.
                val  textLabelDefinition=LabelDefinition(
                    SimpleLabelExpression("[label]"), textSymbol)
                textLabelDefinition.setUseCodedValues(true)

                textLabelDefinition.placement = LabelingPlacement.POINT_BELOW_CENTER
                graphicsOverlay.labelDefinitions.add(textLabelDefinition)
                graphicsOverlay.setLabelsEnabled(true)
            }
            // The overlay is recorded in mapLayer even without a map view, so later calls still
            // find it by name; it just is not drawn.
            if (mapViewClass?.mMapView != null){
                Log.e("layerName$mapId",name)
                mapViewClass?.mMapView?.graphicsOverlays?.add(graphicsOverlay)
            }
            mapLayerTmp[name] = graphicsOverlay
        }
     }

    /**
     * Each call builds a new MapViewClass and makes it current, replacing the previous target of
     * onMethodCall until creatMap or dispose changes it.
     */
    fun createMapView(): View {
        //地图对象初始化
        LanvaliaConstants.mContext = context
        mapViewClass = MapViewClass(context)
        mMapView = mapViewClass?.mMapView
        // Two callbacks are set: MapSelectPointCallback for point picking, and an overlay callback
        // that turns tapped graphics into popups or events.
        mapViewClass?.mArcgisToolManager?.setMapNaviCallBack(MapSelectPointCallback())?.setMapOverlayAttributesCallBack(object :
            MapOverlayAttributesCallBack {
            override fun onResultGeoElement(geoElementAll: List<GeoElement>) {

            }

            override fun onResult(graphics: List<Graphic>) {
                // A null or empty list of hits does nothing.
                if (!graphics.isNullOrEmpty()) {
                    var mark: Graphic? = null
                    // When one tap hits several graphics, those with isShowPop "1" are chosen
                    // first, points over lines and lines over polygons. When none shows a popup,
                    // the first graphic hit is reported as one without a popup.
                    val pointGraphic = graphics.find { it.geometry is com.esri.arcgisruntime.geometry.Point && it.attributes["isShowPop"].toString() == "1" }
                    if (pointGraphic !=null){
                        mark=pointGraphic
                    } else{
                        val lineGraphic = graphics.find { it.geometry is com.esri.arcgisruntime.geometry.Polyline && it.attributes["isShowPop"].toString() == "1" }
                        if (lineGraphic !=null){
                            mark=lineGraphic
                        } else{
                            val areaGraphic = graphics.find { it.geometry is com.esri.arcgisruntime.geometry.Polygon && it.attributes["isShowPop"].toString() == "1" }
                            if (areaGraphic !=null){
                                mark=areaGraphic
                            }
                        }
                    }
                    mark = mark ?: graphics[0]
                    mark?.let {
                        // A graphic with isShowPop "1" becomes the tracked selection and may get a
                        // popup; any other graphic only sends a noPopClickMarker event.
                        if (it.attributes["isShowPop"].toString() == "1") {
                            LanvaliaConstants.selectGraphic = it
                            GlobalScope.launch(Dispatchers.Main) {
                                selectGraphicAfterDelay()
                            }
                            //监听按钮集合
                            var buttons: MutableList<String> = ArrayList()
                            // buttonS "a,b" gives two popup buttons; an empty string gives none
                            // and instead sends a noButtonsPopClick event at once with index 0 and
                            // lat and lng taken from point(it).
                            val buttonS = it.attributes["buttonS"].toString()
                            if (buttonS.isNotEmpty()) {
                                val buttonSplit = buttonS.split(",");
                                for (item in buttonSplit) {
                                    buttons.add(item)
                                }
                            } else {
                                val uuid = it.attributes["uuid"].toString()
                                val popType = it.attributes["popType"].toString()
                                val label = it.attributes["label"].toString()
                                val append = it.attributes["append"].toString()
                                val json = JSONObject()
                                json.put("method", "noButtonsPopClick")
                                json.put("uuid", uuid)
                                json.put("popType", popType)
                                json.put("index", 0)
                                json.put("label", label)
                                json.put("append", append)
                                json.put("lat", point(it)?.y)
                                json.put("lng", point(it)?.x)
                                eventSink.success(json.toString())
                            }
                            //弹窗数据
                            if (it.attributes["label"].toString().isNotEmpty() || it.attributes["centerString"].toString().isNotEmpty()) {
                                // Shown only when there is a title or body text; popStyle was
                                // stored as JSON by addPoint, and the text "null" parses to null,
                                // which falls back to PopStyle1().
                                showListPopup(
                                    clickPoint = point(it),
                                    titls = it.attributes["label"].toString(),
                                    buttons = buttons,
                                    data = it.attributes["centerString"].toString(),
                                    clickListener = MarkerPopButtonClickListener(it),
                                    contentView = commonPopup,
                                    subTitle =it.attributes["subTitle"].toString(),
                                    popStyle = this@LanvaliaFlutterPlugin.gson.fromJson(it.attributes["popStyle"].toString(), object : TypeToken<PopStyle1>() {}.type) ?: PopStyle1()
                                )
                            }
                        } else {
                            // The event carries the same fields as noButtonsPopClick, with lat
                            // from y and lng from x.
                            val uuid = it.attributes["uuid"].toString()
                            val popType = it.attributes["popType"].toString()
                            val label = it.attributes["label"].toString()
                            val append = it.attributes["append"].toString()
                            val json = JSONObject()
                            json.put("method", "noPopClickMarker")
                            json.put("uuid", uuid)
                            json.put("index", 0)
                            json.put("popType", popType)
                            json.put("label", label)
                            json.put("append", append)
                            json.put("lat", point(it)?.y)
                            json.put("lng", point(it)?.x)
                            eventSink.success(json.toString())
                        }
                    }
                }
            }
        })
        // Re-registers the compass listener for the new view; initSensor drops the previous
        // listener first.
        initSensor()
        return mMapView!!

    }
    /**
     * 显示集合弹窗
     */
    fun showListPopup(
        clickPoint: Point?,
        titls: String?,
        buttons: MutableList<String>,
        data: String?,
        clickListener: OnMarkerPopButtonClickAndMeasureListener,
        itemSpace: Float = 20f,
        contentView: CommonMapPopupView = CommonMapPopupView(context),
        subTitle:String?,
        popStyle: PopStyle1
    ) {
       System.out.println("String variable2: $isDarkMode")
        // The popup view gets title, body, subtitle and style first, then its buttons, with the
        // spacing converted from dp to px, so the default 20f means 20 dp.
        contentView.setNewData(titl=titls,
            data = data, isDarkMode =isDarkMode, subTitle = subTitle, popStyle = popStyle)?.setButtons(itemSpace =  DensityUtil.dp2px(itemSpace), pairs =  buttons, clickListener = clickListener,isDarkMode =isDarkMode,popStyle = popStyle)
        // The callout background alpha is popTransparency times 255, truncated, so 0.8 gives 204;
        // dark mode uses black, otherwise white, and the edited style is assigned back before the
        // content is set and the popup shown.
        val style = mMapView?.callout?.style
        if (isDarkMode!=null && isDarkMode!=false){
            style?.backgroundColor = Color.argb(((popStyle.popTransparency)*255).toInt(), 0, 0, 0)
        }else{
            style?.backgroundColor = Color.argb(((popStyle.popTransparency)*255).toInt(), 255, 255, 255)
        }
        mMapView?.callout?.style= style
        mMapView?.callout?.content=contentView
        mMapView?.showPopup(clickPoint)
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        // A null sink is ignored, keeping the previous one.
        events?.let {
            eventSink = it
        }
    }

    /**
     * Copies the original bitmap and draws the small image at two thirds size in its top-right
     * corner: a 60×60 badge on a 200-wide image becomes 40×40 and is drawn at x 160, y 0.
     */
    fun creatAddRightTop(originalImage: Bitmap, smallImage: Bitmap): Bitmap { // 创建一个新的图片
        val newImage =
            Bitmap.createBitmap(originalImage.width, originalImage.height, originalImage.config)

        // 创建画布
        val canvas = Canvas(newImage)
        // 绘制原始图片
        canvas.drawBitmap(originalImage, 0f, 0f, null)

        // 缩放小图片
        val scaledSmallImage = Bitmap.createScaledBitmap(smallImage, (smallImage.width / 1.5).toInt(), (smallImage.height / 1.5).toInt(), true)

        // 绘制缩放后的小图片到指定位置
        canvas.drawBitmap(scaledSmallImage, (originalImage.width - scaledSmallImage.width).toFloat(), 0f,null)

        // 返回新的图片
        return newImage
    }
    // The compass listener of the last map view; each new view and the detach unregister it.
    private fun unregisterSensor() {
        // Only the listener is passed, so it is removed from every sensor it was registered for.
        if (::sensorEventListener.isInitialized) mSM?.unregisterListener(sensorEventListener)
    }

    private fun initSensor() {
        unregisterSensor()
        // 注册传感器事件
        mSM = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // For TYPE_ORIENTATION, values[0] is the azimuth in degrees; the listener is registered at
        // UI rate.
        mSensor = mSM!!.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        sensorEventListener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent?) {
                if (event != null && event.sensor.type == Sensor.TYPE_ORIENTATION) {
                    val angle = event.values[0] // 获取方向角度
                    // 根据方向角度调整视图旋转等操作
                     if (mMapView!=null) {
                         // Rotation is applied only while a map view exists, and any exception
                         // from the update is swallowed so the sensor callback keeps running.
                         try { mapViewClass?.updateRotation(angle) } catch (e:Exception){ }
                     }
                }
            }
            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
                // 可选：处理传感器精度变化事件
            }
        }
        mSM!!.registerListener(sensorEventListener, mSensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The application context, so it outlives any single activity.
        context = binding.applicationContext
        val messenger = binding.binaryMessenger
        // A separate instance is built here and given to the view factory.
        plugin = LanvaliaFlutterPlugin()
        // The view type string must match the one the Flutter side uses to create the platform
        // view.
        binding.platformViewRegistry.registerViewFactory(
            "com.allarix.lanvalia_flutter_view",
            LanvaliaFlutterViewFactory(plugin)
        )
        attachChannels(messenger)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Then each map recorded in this instance's mapViewClassS has its child views removed, its
        // view disposed and its overlay and symbol registries cleared.
        plugin.unregisterSensor()
        mapViewClassS.forEach {
            it.value.mMapView?.removeAllViews()
            it.value.mMapView?.dispose()
            it.value.mapLayer.clear()
            it.value.symbolAll.clear()
        }
    }

    override fun onCancel(arguments: Any?) {}
}

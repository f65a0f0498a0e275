/*
 * Builds and configures an ArcGIS MapView as soon as an instance is constructed: the map,
 * measuring tools and a scale listener first, then the location display. Scale changes go to
 * Flutter as JSON strings through the plugin's shared event sink. Device heading is applied by
 * rotating the location marker relative to the map's own rotation. The location display gets its
 * data source and symbols, and starts, only once the marker image has loaded.
 */
package com.lanvalia.lanvalia

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import com.lanvalia.lanvalia.map_utils.ArcgisToolManager
import com.lanvalia.lanvalia.map_utils.MeasureToolView
import com.lanvalia.lanvalia.map_utils.defaultStyle
import com.lanvalia.lanvalia.map_utils.getScale
import com.code.qwzc.location.CustomDataSource
import com.esri.arcgisruntime.ArcGISRuntimeEnvironment
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.SpatialReference
import com.esri.arcgisruntime.mapping.ArcGISMap
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay
import com.esri.arcgisruntime.mapping.view.LocationDisplay
import com.esri.arcgisruntime.mapping.view.MapView
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol
import org.json.JSONObject
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

class MapViewClass(var context: Context) {
    var mMapView: MapView? = null

    /**
     * Last scale seen by the navigation listener; starting at 0.0 lets the first real scale pass
     * the change check.
     */
    private var scale = 0.0

    var mapId = "0"
    lateinit var mArcgisToolManager: ArcgisToolManager
    lateinit var measureToolView: MeasureToolView
    var mapLayer = ConcurrentHashMap<String, GraphicsOverlay>()
    var symbolAll: MutableMap<String, PictureMarkerSymbol> = LinkedHashMap()

    //定位
    var mLocationDisplay: LocationDisplay? = null

    //当前位置
    var nowLocation: Point? = null
    var campsiteSymbol: PictureMarkerSymbol? = null
    var dataSource: CustomDataSource? = null

    /**
     * Order matters: initLocationSetting reads the location display from mMapView, so with the map
     * view not yet built mLocationDisplay would stay null and the later setup would do nothing.
     */
    init {
        initMap()
        initLocationSetting()
    }

    //初始化地图
    private fun initMap() {
        // Set before the MapView is created so other code reading LanvaliaConstants.mContext sees
        // this context.
        LanvaliaConstants.mContext = context
        ArcGISRuntimeEnvironment.setLicense("YOUR_ARCGIS_LICENSE_KEY")
        ArcGISRuntimeEnvironment.setApiKey("YOUR_ARCGIS_API_KEY");
        mMapView = MapView(context)

        // Initial centre is given as longitude, latitude in the spatial reference from
        // LanvaliaConstants.locationType, shown at a scale of 1:20000.
        val yNLocation = Point(
            101.775325,
            36.608811, SpatialReference.create(LanvaliaConstants.locationType)
        )
        //设定显示在视图中心点的位置和缩放比例
        mMapView?.setViewpointCenterAsync(yNLocation, 20000.0)
        // The map starts with no basemap or operational layers.
        val  arcGISMap = ArcGISMap()
        mMapView?.map = arcGISMap

        mMapView?.isAttributionTextVisible = false
        mMapView?.callout?.style = defaultStyle(context)
        //初始化工具组件
        mArcgisToolManager = ArcgisToolManager(
            context,
            mMapView!!
        )
        measureToolView = MeasureToolView(context, mMapView!!)
        mMapView?.addNavigationChangedListener {
            // Navigation changes include pans and rotations; comparing against the stored scale
            // drops events where the scale did not change.
            if (mMapView != null && mMapView!!.mapScale != scale) {
                scale = mMapView!!.mapScale
                println("scale:$scale")
                // A null from getScale sends nothing; otherwise the value is truncated toward
                // zero, so 19999.7 is sent as "19999". The id sent is the plugin's shared mapId,
                // not this instance's mapId field.
                getScale(this@MapViewClass.context, mMapView!!)?.also {
                    val intStr = it.toInt().toString()
                    val mJson = JSONObject()
                    mJson.put("method", "scale")
                    mJson.put("scale", intStr)
                    mJson.put("mapId", LanvaliaFlutterPlugin.mapId)
                    LanvaliaFlutterPlugin.eventSink.success(mJson.toString())
                }
            }
        }
        // Runs last, once both the tool manager and the measure view exist.
        mArcgisToolManager.builderMeasure(measureToolView)
    }

    //初始化当前地图位置
    fun initLocationSetting() {
        mLocationDisplay = mMapView?.getLocationDisplay()
        var drawable = BitmapDrawable(BitmapFactory.decodeResource( context.getResources(), R.mipmap.gps_png_wide));
        campsiteSymbol = PictureMarkerSymbol(drawable)
        campsiteSymbol!!.angle = 0f
        campsiteSymbol!!.loadAsync()
        // Everything that uses the marker waits for it to finish loading, so the display never
        // starts with an unloaded symbol; the data source is also created only here.
        campsiteSymbol!!.addDoneLoadingListener {
            dataSource = CustomDataSource()
            mLocationDisplay?.let {
                // RECENTER keeps re-centring the map on the reported position.
                it.autoPanMode = LocationDisplay.AutoPanMode.RECENTER
                it.locationDataSource = dataSource
                it.opacity = 1.0f
                it.defaultSymbol = campsiteSymbol
                it.headingSymbol = campsiteSymbol
                it.isShowAccuracy = true
                it.isShowLocation = true
                it.isUseCourseSymbolOnMovement = true
                it.startAsync()
            }
        }
    }

    /**
     * Turns a heading into a marker angle relative to the map: heading 90 with map rotation 30
     * gives angle 60. A missing map view or a NaN heading leaves the marker as it was, and any
     * exception is swallowed.
     */
    fun updateRotation(degree: Float) {
        try {
            if (mMapView == null) return
            val mapRotation = mMapView!!.mapRotation
            val degreeText = degree.toString()
            if (TextUtils.isEmpty(degreeText) || degreeText == "NaN"
            ) return
            var angle = degreeText.toFloat()
            angle -= mapRotation.toFloat()
            if (campsiteSymbol != null) {
                campsiteSymbol!!.angle = angle
            }
            mLocationDisplay?.headingSymbol = campsiteSymbol
        } catch (ex: java.lang.Exception) {
        }
    }
}

/*
 * Attaches one touch listener to the given MapView when the manager is built, then passes
 * navigation callbacks, overlay-attribute callbacks and mode settings on to it, returning the
 * manager so calls can be chained. It also builds and keeps a single MeasureToolManager on demand.
 */
package com.lanvalia.lanvalia.map_utils

import android.content.Context
import com.esri.arcgisruntime.mapping.Viewpoint
import com.esri.arcgisruntime.mapping.view.MapView

//地图辅助工具管理类（测量工具）
class ArcgisToolManager(private val context: Context?, private val mMapView: MapView) {

    private val mOnTouchListenerImpl: DefaultMapViewOnTouchListenerImpl by lazy {
        DefaultMapViewOnTouchListenerImpl(context, mMapView,null,null,this)
    }

    init {
        // Reading the lazy property here creates the listener during construction, so it is on the
        // map before any setter runs, and it gets this manager before construction has finished.
        mMapView.onTouchListener = mOnTouchListenerImpl
    }
    //测距工具管理器
    internal var measureToolManager: MeasureToolManager? = null

    internal var viewpoint: Viewpoint? = null

    var mapListener: MapViewOnTouchListener? = null

    //测量工具构建器，必须先构建后才能使用其他方法
    fun builderMeasure(measureToolView: MeasureToolView): MeasureToolManager {
        // Later calls return the first manager and ignore the view passed in.
        if (measureToolManager == null) {
            measureToolManager = MeasureToolManager(measureToolView, mMapView)
        }
        return measureToolManager!!
    }


    //设置右击地图事件(获取图层属性数据回调接口)
    fun setMapOverlayAttributesCallBack(attributesCallBack: MapOverlayAttributesCallBack?): ArcgisToolManager {
        mOnTouchListenerImpl.setAttributesCallBack(attributesCallBack)
        return this
    }

    //设置左击地图事件(获取地图导航回调接口)
    fun setMapNaviCallBack(naviCallBack: MapNaviCallBack?): ArcgisToolManager {
        mOnTouchListenerImpl.setNaviCallBack(naviCallBack)
        return this
    }


    fun setCurrentModel(model: Int){
        mOnTouchListenerImpl.setCurrentModel(model)
    }
}

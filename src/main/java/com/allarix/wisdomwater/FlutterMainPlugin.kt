/*
 * Handles calls on the "com.wisdom.water.main" Flutter method channel and dispatches them by the
 * numeric "remark" argument to geometry work, crash-report setup or opening an app store page.
 * Branch 0 parses a polygon and a set of lines from JSON, cuts the polygon with the first line
 * that yields exactly two pieces, and returns the total area plus each piece's vertices, area and
 * width. Branch 2 returns the largest distance from one point to those lines. The result of the
 * current call is kept in a field that each call overwrites, and the branches reply through it.
 * The activity lives in a companion object shared by every instance, including the one registered
 * as handler.
 */
package com.allarix.wisdomwater

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.esri.arcgisruntime.geometry.Geometry
import com.esri.arcgisruntime.geometry.GeometryEngine
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.PointCollection
import com.esri.arcgisruntime.geometry.Polygon
import com.esri.arcgisruntime.geometry.Polyline
import com.esri.arcgisruntime.geometry.SpatialReference
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.allarix.wisdomwater.bean.BhxBean
import com.allarix.wisdomwater.bean.LatLng
import com.allarix.wisdomwater.utils.Utils
import com.tencent.bugly.crashreport.CrashReport
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.math.BigDecimal

class FlutterMainPlugin() : FlutterPlugin, MethodChannel.MethodCallHandler {

    /**
     * Set by onAttachedToEngine; onDetachedFromEngine assumes it is already non-null.
     */
    var channel: MethodChannel? = null
    /**
     * Reply handle of the most recent call; onMethodCall overwrites it before dispatching.
     */
    var result: MethodChannel.Result? = null

    companion object {
        @JvmStatic
        lateinit var activity: MainActivity
    }

    /**
     * Stores the activity in the companion object, so instances made with the no-argument
     * constructor, such as the channel handler, can still reach it.
     */
    constructor(mainActivity: MainActivity) : this() {
        activity = mainActivity
    }






    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "com.wisdom.water.main")
        // The handler is a separate instance from this one, so incoming calls and their result
        // field live on that instance.
        channel!!.setMethodCallHandler(FlutterMainPlugin())
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel!!.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Going through Number accepts whichever integer type the Dart side sends; a missing
        // remark fails the cast and throws.
        val remark: Int = (call.argument<Any>("remark") as Number).toInt()

        this@FlutterMainPlugin.result = result
        pluginDistribution(remark, call.arguments as HashMap<*, *>)
    }

    fun pluginDistribution(remark: Int, arguments: HashMap<*, *>) {
        // The branch is picked from the map's remark cast to Int, not from the remark parameter;
        // values other than 0, 2, 4 and 888 match no branch.
        when(arguments["remark"] as Int) {
            //用分割线切分多边形并计算面积
            0 -> {
                println(arguments["message"])
                // Anonymous TypeToken subclasses capture the target types for Gson.
                val typeLat = object : TypeToken<LatLngs>() {

                }.type
                val typeBhx = object : TypeToken<BhxBean>() {

                }.type

                val gson = Gson()

                val lngs = arguments["data"] as String
                val bhx = arguments["bhx"] as String

                println(bhx)

                // Malformed JSON makes fromJson throw JsonSyntaxException, and nothing in this
                // branch catches it.
                val latLngs:LatLngs = gson.fromJson(lngs, typeLat)
                val bhxBean:BhxBean = gson.fromJson(bhx, typeBhx)

                val fieldPoints = PointCollection(SpatialReference.create(4326))
                //圈内多边形
                latLngs.let {
                    for (t in it) {
                        // Each item's first coordinate becomes x and its second y in WGS 84
                        // (4326); an item with fewer than two values throws.
                        fieldPoints.add(Point(t.coordinates[0], t.coordinates[1]))
                    }
                    //圈内多边形
                    val field: Geometry = Polygon(fieldPoints)
                    val area = Utils.getArea(field)

                    val mapResult = HashMap<String, Any>().apply {
                        //圈内总面积
                        put("totalArea", BigDecimal(area).setScale(3, BigDecimal.ROUND_HALF_UP).toDouble())
                        // Stays false unless some line cuts the polygon into exactly two pieces.
                        put("success", false)
                    }

                    // The bhxLoop label lets return@bhxLoop leave this lambda after the first
                    // successful cut, skipping later lines, while the reply below still runs.
                    bhxBean.let bhxLoop@{
                        val lines = bhxBean.listIterator()
                        while (lines.hasNext()) {
                            //分割线
                            val ptLine = PointCollection(SpatialReference.create(4326))
                            val ll = lines.next()

                            ll.let {
                                // Each element of bhxBean is one line, given as a list of points
                                // that are built into a 4326 polyline.
                                val lineEnd = ll.listIterator()
                                while (lineEnd.hasNext()) {
                                    val l = lineEnd.next()
                                    ptLine.add(Point(l.coordinates[0], l.coordinates[1]))
                                }

                                val line = Polyline(ptLine)
                                //分割
                                val cuts = GeometryEngine.cut(field, line)
                                //分割线投影到 4524 坐标系以计算距离
                                val lineA = GeometryEngine.project(line, SpatialReference.create(4524)) as Polyline

                                // A line that misses the polygon or splits it into some other
                                // number of pieces is skipped and the next is tried; if none
                                // qualifies, only totalArea and success false go back.
                                if (cuts.size == 2) {
                                    mapResult.put("success", true)
                                    //分割后的区域
                                    cuts.forEach {
                                        val polygon = it as Polygon
                                        val pLines = polygon.toPolyline().parts
                                        val pPoint = pLines.partsAsPoints.iterator()
                                        // Width of the piece is the largest distance from any of
                                        // its vertices to the cut line, both projected to 4524;
                                        // vertices at 0, 12.5 and 30.2 from the line give 30.2.
                                        var distance = 0.0
                                        //点坐标
                                        val points = ArrayList<LatLng>()
                                        while (pPoint.hasNext()) {
                                            val point = pPoint.next()
                                            // Vertices are reported in 4326 as x, y, before
                                            // projection.
                                            points.add(LatLng(point.x, point.y))
                                            val projectedPoint = GeometryEngine.project(point, SpatialReference.create(4524)) as Point
                                            val d = GeometryEngine.distanceBetween(lineA, projectedPoint)
                                            if (d > distance) {
                                                distance = d
                                            }
                                        }
                                        val toJson = Gson().toJson(points)
                                        val area = Utils.getArea(polygon)
                                        // The first piece returned by cut fills data1, area1 and
                                        // length1; the second fills data2, area2 and length2.
                                        if(cuts.indexOf(polygon) == 0) {
                                            mapResult.put("data1", toJson)
                                            mapResult.put("area1", BigDecimal(area).setScale(3, BigDecimal.ROUND_HALF_UP).toDouble())
                                            mapResult.put("length1", BigDecimal(distance).setScale(3, BigDecimal.ROUND_HALF_UP).toDouble())
                                        }else {
                                            mapResult.put("data2", toJson)
                                            mapResult.put("area2", BigDecimal(area).setScale(3, BigDecimal.ROUND_HALF_UP).toDouble())
                                            mapResult.put("length2", BigDecimal(distance).setScale(3, BigDecimal.ROUND_HALF_UP).toDouble())
                                        }
                                    }
                                    return@bhxLoop
                                }
                            }
                        }
                    }
                    // Sent once for this branch, after at most one successful cut.
                    this@FlutterMainPlugin.result?.success(mapResult)
                }
            }

            //bugly
            4 -> {
                // Sets up Bugly crash reporting with the stored activity; this branch does not
                // reply.
                CrashReport.initCrashReport(activity, "YOUR_BUGLY_APP_ID", false)
            }
            //分区
            2 -> {
                // lat and lon arrive as strings; either may be empty, in which case no point is
                // built and no distance is measured.
                val bhx = arguments["bhx"] as String
                val lat = arguments["lat"] as String
                val lon = arguments["lon"] as String

                val typeBhx = object : TypeToken<BhxBean>() {

                }.type

                val bhxBean:BhxBean = Gson().fromJson(bhx, typeBhx)

                val mapResult = HashMap<String,Any>()
                // -1.0 marks that nothing has been measured yet, since a real distance is never
                // negative.
                var distance = -1.0
                // Parsed only once lat and lon are known not to be empty.
                val latlon by lazy { Point((lon.toDouble()), (lat.toDouble()), SpatialReference.create(4326)) }

                bhxBean.let {
                    val lines = bhxBean.listIterator()
                    while (lines.hasNext()) {
                        //分割线
                        val ptLine = PointCollection(SpatialReference.create(4326))
                        val ll = lines.next()

                        ll.let {
                            val lineEnd = ll.listIterator()
                            while (lineEnd.hasNext()) {
                                val l = lineEnd.next()
                                ptLine.add(Point(l.coordinates[0], l.coordinates[1]))
                            }
                            val line = Polyline(ptLine)
                            //投影到 4524 坐标系后计算点到线的距离
                            if (lat.isNotEmpty() && lon.isNotEmpty()) {
                                val latlonProject = GeometryEngine.project(latlon, SpatialReference.create(4524)) as Point

                                val lineA = GeometryEngine.project(line, SpatialReference.create(4524)) as Polyline

                                // Distance from the projected point to each projected line; the
                                // largest over all lines is kept, so 3.2 and 7.5 give 7.5.
                                val d = GeometryEngine.distanceBetween(lineA, latlonProject)

                                if(distance == -1.0 || distance < d) distance = d
                            }
                        }
                    }
                    // Replies with the largest distance, or with no distance when lat/lon are empty
                    // or there is no line.
                    if(distance >= 0.0) mapResult.put("distance", distance)
                    this@FlutterMainPlugin.result?.success(mapResult)!!
                }
            }
            //打开应用市场
            888 -> {
                val mapResult = HashMap<String,Any>()
                try {
                    val uri: Uri = Uri.parse("market://details?id=" + App.mContext.packageName)
                    val intent = Intent(Intent.ACTION_VIEW, uri)

                    intent.setPackage(arguments["type"] as String)
                    // NEW_TASK is required because the activity is started from the Application
                    // context rather than from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    App.mContext.startActivity(intent)

                    mapResult.put("success", true)
                    this@FlutterMainPlugin.result?.success(mapResult)!!
                }catch (ex: ActivityNotFoundException) {
                    val type = arguments["type"] as String
                    // When the Honor store is missing, the Huawei store is tried with the same URI
                    // before giving up.
                    if("com.hihonor.appmarket" == type) {
                        try {
                            val uri: Uri = Uri.parse("market://details?id=" + App.mContext.packageName)
                            val intent = Intent(Intent.ACTION_VIEW, uri)

                            intent.setPackage("com.huawei.appmarket")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            App.mContext.startActivity(intent)

                            mapResult.put("success", true)
                            this@FlutterMainPlugin.result?.success(mapResult)!!
                        } catch (e: Exception) {
                            Toast.makeText(App.mContext,
                                "要跳转的应用市场不存在!请在程序内部更新", Toast.LENGTH_SHORT).show()

                            mapResult.put("success", false)
                            this@FlutterMainPlugin.result?.success(mapResult)!!
                        }
                        // Returning here keeps the generic failure toast and reply below from
                        // running a second time for the Honor case.
                        return
                    }
                    // The toast says the target store does not exist and asks the user to update
                    // inside the app; the reply then carries success false.
                    Toast.makeText(App.mContext,
                        "要跳转的应用市场不存在!请在程序内部更新", Toast.LENGTH_SHORT).show()

                    mapResult.put("success", false)
                    this@FlutterMainPlugin.result?.success(mapResult)!!
                }catch (e: Exception) {
                    // Any other failure, such as a type argument that is not a String, shows the
                    // exception message and replies success false.
                    Toast.makeText(App.mContext, "其他错误：" + e.message, Toast.LENGTH_SHORT).show()

                    mapResult.put("success", false)
                    this@FlutterMainPlugin.result?.success(mapResult)!!
                }


            }
        }
    }
}

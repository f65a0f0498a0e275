/*
 * Drives the plugin's method channel end to end inside a Robolectric MainActivity. Each test sends
 * JSON-built method calls through the Flutter engine's dart executor and lets the queued work
 * finish. It then checks the ArcGIS MapView, its graphics overlays, the callout popup and the JSON
 * events the plugin sends back. startMap runs before every test: it creates map view 1 and map
 * "m1", then empties the event list, so each test sees only the events it caused. All channel
 * traffic goes through call, which requires the call to be handled and collects success, error and
 * not-implemented answers as plain values. pointJson, lineJson and areaJson build the data
 * payloads, and their extra argument adds further fields before the closing brace.
 */
package com.lanvalia.lanvalia

import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.TextView
import ch.hsr.geohash.GeoHash
import com.allarix.wisdomwater.MainActivity
import com.allarix.wisdomwater.StartExample
import com.code.qwzc.location.CustomDataSource
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.Polygon
import com.esri.arcgisruntime.geometry.Polyline
import com.esri.arcgisruntime.layers.WmsLayer
import com.esri.arcgisruntime.mapping.view.Graphic
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay
import com.esri.arcgisruntime.mapping.view.MapView
import com.esri.arcgisruntime.symbology.CompositeSymbol
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol
import com.esri.arcgisruntime.symbology.SimpleFillSymbol
import com.esri.arcgisruntime.symbology.SimpleLineSymbol
import com.esri.arcgisruntime.symbology.TextSymbol
import com.google.gson.JsonParser
import com.lanvalia.lanvalia.map_utils.LanvaliaSymolUtils
import com.lanvalia.lanvalia.tianditu_cache_lib.TianDiTuLayer
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.io.ByteArrayOutputStream
import java.io.File

/** Channel com.allarix.lanvalia_flutter through the plugin as MainActivity's engine attaches it. */
@RunWith(RobolectricTestRunner::class)
class LanvaliaFlutterPluginTest {
    private lateinit var activity: MainActivity
    private lateinit var mapView: MapView
    /**
     * Every event the engine emits, parsed as JSON; startMap empties it after setup, so a test's
     * filters find only its own events.
     */
    private val events = mutableListOf<JSONObject>()
    /**
     * A getter re-reads the plugin on each access, so it always reflects the instance the engine
     * holds at that moment.
     */
    private val plugin get() = LanvaliaFlutterPlugin.plugin
    /**
     * Looks up an overlay by name in the plugin's layer map; the !! makes a test fail with a
     * NullPointerException when the layer was never created.
     */
    private fun layer(name: String): GraphicsOverlay = plugin.mapViewClass!!.mapLayer[name]!!

    @Before
    fun startMap() {
        // setup() drives the activity through create, start and resume, so its Flutter engine and
        // registered plugins exist before any call.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The channel answers as soon as the engine has the plugin.
        assertTrue(activity.flutterEngine.dartExecutor.invokeMethod(CHANNEL, MethodCall("noSuchMethod", null), NO_REPLY))
        // Each event arrives as a string and is parsed into a JSONObject, so tests can filter on
        // its "method" field.
        activity.flutterEngine.dartExecutor.setEventListener { _, event -> events.add(JSONObject(event as String)) }
        // View id 1 becomes the MapView that every test inspects.
        mapView = activity.flutterEngine.platformViewRegistry.createView(VIEW_TYPE, 1).view as MapView
        StartExample.settle()
        // Map m1 in light mode sets the plugin's map id and dark-mode flag, which the first test
        // checks.
        call("creatMap", """{"mapId":"m1","isDarkMode":false}""")
        // Drops events produced by view and map creation.
        events.clear()
    }

    /** Sends the call, lets its work run, and gives the replies. */
    private fun call(method: String, json: String = "{}"): List<Any?> {
        val replies = mutableListOf<Any?>()
        // The JSON text is parsed with Gson and converted by StartExample.toStandard before it
        // becomes the call's arguments.
        val handled = activity.flutterEngine.dartExecutor.invokeMethod(CHANNEL,
            MethodCall(method, StartExample.toStandard(JsonParser.parseString(json))), object : MethodChannel.Result {
                override fun success(result: Any?) { replies.add(result) }
                // Errors are stored as a string, so tests can compare them in the same reply list
                // as successes.
                override fun error(code: String?, message: String?, details: Any?) { replies.add("error $message") }
                override fun notImplemented() { replies.add("notImplemented") }
            })
        // invokeMethod reports whether a handler took the call; false would mean the channel has
        // no handler.
        assertTrue(handled)
        StartExample.settle()
        // An empty list means the handler never answered; the tests that check replies expect
        // exactly one.
        return replies
    }

    /**
     * Escapes the text as a JSON string literal, because the data field carries a nested JSON
     * document as a string.
     */
    private fun q(text: String) = JSONObject.quote(text)
    /**
     * Ten-character geohashes are used for every vertex; decoding gives back a point inside the
     * geohash cell, so positions that pass through a geohash are compared with small tolerances.
     */
    private fun geohash(lat: Double, lon: Double) = GeoHash.withCharacterPrecision(lat, lon, 10).toBase32()
    /**
     * Point payload: the uuid is also the label and the icon file name, iconUrl is a Flutter asset
     * path, and the popup is on.
     */
    private fun pointJson(uuid: String, lat: Double, lon: Double, extra: String = "") =
        """{"label":"$uuid","latLng":{"latitude":$lat,"longitude":$lon},"uuId":"$uuid","iconUrl":"icons/$uuid.png","isShowPop":true$extra}"""
    /**
     * Line payload with two vertices on one latitude, 0.0007 degree of longitude apart, dashed
     * red, showing the centre text "L" as a content mark.
     */
    private fun lineJson(uuid: String, extra: String = "") =
        """{"label":"$uuid","latLngs":["${geohash(36.6088, 101.7750)}","${geohash(36.6088, 101.7757)}"],"uuId":"$uuid","lineType":"DASH","lineColour":"#FF0000","lineWidth":2.0,"isShowPop":true,"centerString":"L","isShowContentMark":true,"contentMarkStyle":{"contentMarkColor":"#000000","contentMarkFont":12},"popStyle":{}$extra}"""
    /**
     * Area payload: four corners of a rectangle from 36.6080 to 36.6095 N and 101.7745 to 101.7760
     * E, with a solid blue outline and a cross-hatched fill in #4000FF00.
     */
    private fun areaJson(uuid: String, extra: String = "") =
        """{"label":"$uuid","latLngs":["${geohash(36.6080, 101.7745)}","${geohash(36.6080, 101.7760)}","${geohash(36.6095, 101.7760)}","${geohash(36.6095, 101.7745)}"],"uuId":"$uuid","lineType":"SOLID","lineColour":"#0000FF","lineWidth":1.0,"fillType":"CROSS","fillColour":"#4000FF00","isShowPop":true$extra}"""

    @Test
    fun theMapViewStartsCentredAndAZoomSendsTheScaleAndDisposeSwitchesMaps() {
        // The centre and scale come from MapView creation, before any call moves the map.
        assertEquals(101.775325, mapView.center.x, 1e-9)
        assertEquals(36.608811, mapView.center.y, 1e-9)
        assertEquals(20000.0, mapView.mapScale, 0.0)
        assertEquals("m1", LanvaliaFlutterPlugin.mapId)
        assertEquals(false, plugin.isDarkMode)

        mapView.setViewpointCenterAsync(mapView.center, 10000.0)
        // Zooming to scale 10000 makes the plugin emit a "scale" event; the expected "250" is
        // 10000 / 40, the inverse of the factor addLayer applies below.
        assertEquals("250", events.single { it.getString("method") == "scale" }.getString("scale"))

        // Opens a second view and map m2 in dark mode; dispose must then make m1 and the first
        // MapView current again.
        val second = activity.flutterEngine.platformViewRegistry.createView(VIEW_TYPE, 2).view
        call("creatMap", """{"mapId":"m2","isDarkMode":true}""")
        call("dispose")
        assertEquals("m1", LanvaliaFlutterPlugin.mapId)
        assertTrue(plugin.mMapView === mapView)
        // The disposed view is left with no graphics overlays.
        assertTrue((second as MapView).graphicsOverlays.isEmpty())
    }

    @Test
    fun layersAreAddedShownHiddenLeveledClearedAndDeleted() {
        call("addLayer", """{"layerName":"pts","maxscale":"500","minscale":"2","isOpenLable":"1","fontSize":"12","lableBackgroundColour":"#FFFFFF","lableColour":"#000000"}""")
        val overlay = layer("pts")
        // The scale strings are multiplied by 40: "500" gives maxScale 20000 and "2" gives
        // minScale 80.
        assertEquals(20000.0, overlay.maxScale, 0.0)
        assertEquals(80.0, overlay.minScale, 0.0)
        // The label's text size comes from fontSize.
        assertEquals(12f, overlay.labelDefinitions.single().textSymbol.size)
        assertTrue(overlay.isLabelsEnabled && mapView.graphicsOverlays.contains(overlay))
        // A label without its font size throws, and the handler answers false.
        assertEquals(listOf(false), call("addLayer", """{"layerName":"bad","isOpenLable":"1"}"""))

        // Hide and show find three kinds of layer by name: a graphics overlay, a basemap WMS layer
        // and an operational WMS layer.
        val wms = WmsLayer("http://127.0.0.1/wms", listOf("pipes")).apply { name = "pipes" }
        mapView.map.basemap.baseLayers.add(wms)
        val operational = WmsLayer("http://127.0.0.1/wms", listOf("valves")).apply { name = "valves" }
        mapView.map.operationalLayers.add(operational)
        for (name in listOf("pts", "pipes", "valves")) call("hideLayer", """{"layerName":"$name"}""")
        assertFalse(overlay.isVisible || wms.isVisible || operational.isVisible)
        for (name in listOf("pts", "pipes", "valves")) call("showLayer", """{"layerName":"$name"}""")
        assertTrue(overlay.isVisible && wms.isVisible && operational.isVisible)

        // setLayerLevel applies max as a plain scale with no factor, so 300.0 gives maxScale 300;
        // min 0.0 leaves minScale at 80.
        call("setLayerLevel", """{"layerName":"pts","max":300.0,"min":0.0}""")
        assertEquals(300.0, overlay.maxScale, 0.0)
        assertEquals(80.0, overlay.minScale, 0.0)

        // clearLayer must empty the overlay; deleteLayer then removes it from both the map and the
        // plugin's layer map.
        call("addLayerPoint", """{"layerName":"pts","data":${q(pointJson("p1", 36.6088, 101.7753))}}""")
        call("clearLayer", """{"layerName":"pts"}""")
        assertTrue(overlay.graphics.isEmpty())
        call("deleteLayer", """{"layerName":"pts"}""")
        assertFalse(mapView.graphicsOverlays.contains(overlay) || plugin.mapViewClass!!.mapLayer.containsKey("pts"))
    }

    @Test
    fun pointsGetTheirIconsThroughGlideAndTheSymbolCache() {
        // A local HTTP server queues a single 9x6 PNG response for the icon URL.
        MockWebServer().use { server ->
            val png = ByteArrayOutputStream()
            Bitmap.createBitmap(9, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png)
            server.enqueue(MockResponse().setBody(Buffer().write(png.toByteArray())))
            val url = server.url("/icon.png").toString()
            call("addLayerPoint", """{"layerName":"pts","data":${q(pointJson("p1", 36.6088, 101.7753, ""","iconUrl":"$url""""))}}""")
            // A Flutter asset that the app does not hold: the error placeholder stands in.
            call("addLayerPoint", """{"layerName":"pts","data":${q(pointJson("p2", 36.6090, 101.7755))}}""")
            call("addLayerPoint", """{"layerName":"pts","data":${q(pointJson("p3", 36.6092, 101.7757, ""","iconUrl":"$url""""))}}""")
            // p1 and p3 share the URL, so a single request shows that p3's icon came from the
            // cache.
            assertEquals(1, server.requestCount)
        }
        val graphics = layer("pts").graphics
        assertEquals(listOf("p1", "p2", "p3"), graphics.map { it.attributes["uuid"] })
        assertTrue(graphics.all { it.symbol is PictureMarkerSymbol && it.geometry is Point })
        // Two cache entries: one for the URL shared by p1 and p3, one for p2's asset.
        assertEquals(2, plugin.mapViewClass!!.symbolAll.size)
        // Graphics keep call order, so index 1 is p2, at longitude 101.7755.
        assertEquals(101.7755, (graphics[1].geometry as Point).x, 1e-9)

        val list = "[${pointJson("p4", 36.6, 101.8)},${pointJson("p5", 36.61, 101.81)}]"
        // addLayerPointS takes a JSON array of points in one call.
        call("addLayerPointS", """{"layerName":"pts","data":${q(list)}}""")
        // Each icon loads on its own, so the two may land in either order.
        assertEquals(listOf("p4", "p5"), layer("pts").graphics.map { it.attributes["uuid"] as String }.sorted())
        // Without a layer name there is nothing to fill, and nothing fails later.
        val crashes = mutableListOf<Throwable>()
        // Failures in background icon loading would not reach this thread, so the default
        // uncaught-exception handler collects them; it is restored even when the assertion fails.
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            assertEquals(listOf(true), call("addLayerPointS", """{"data":${q(list)}}"""))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        assertEquals(listOf<Throwable>(), crashes)

        // The badge is drawn into the icon's top-right corner at two thirds of its size.
        val badged = plugin.creatAddRightTop(Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888),
            Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })
        // A red 90x60 badge on a transparent 90x60 icon is scaled to 60x40 and drawn at x 30 to
        // 89, y 0 to 39. The pixels at (89,0) and (30,39) lie inside it, while (29,0) and (89,40)
        // lie just outside and stay 0, which is transparent.
        assertEquals(Color.RED, badged.getPixel(89, 0))
        assertEquals(Color.RED, badged.getPixel(30, 39))
        assertEquals(0, badged.getPixel(29, 0))
        assertEquals(0, badged.getPixel(89, 40))
    }

    @Test
    fun linesAndAreasDrawFromGeohashesWithTheirStylesAndTheSVariantsReplace() {
        // addLayerLine appends, so two calls leave l1 and l2 in order.
        call("addLayerLine", """{"layerName":"lines","data":${q(lineJson("l1"))}}""")
        call("addLayerLine", """{"layerName":"lines","data":${q(lineJson("l2"))}}""")
        assertEquals(listOf("l1", "l2"), layer("lines").graphics.map { it.attributes["uuid"] })
        val line = layer("lines").graphics[0]
        // Two geohash vertices give a polyline of two points.
        assertEquals(2, (line.geometry as Polyline).parts.partsAsPoints.count())
        // The composite symbol holds the line style first, then a text symbol carrying
        // centerString.
        val lineSymbols = (line.symbol as CompositeSymbol).symbols
        assertEquals(SimpleLineSymbol.Style.DASH, (lineSymbols[0] as SimpleLineSymbol).style)
        assertEquals("L", (lineSymbols[1] as TextSymbol).text)
        // The S variant replaces the layer's graphics with the list, leaving only l3.
        call("addLayerLineS", """{"layerName":"lines","data":${q("[${lineJson("l3")}]")}}""")
        assertEquals(listOf("l3"), layer("lines").graphics.map { it.attributes["uuid"] })

        call("addLayerArea", """{"layerName":"areas","data":${q(areaJson("a1"))}}""")
        // Unlike addLayerLine, a second addLayerArea replaces the first, leaving only a2.
        call("addLayerArea", """{"layerName":"areas","data":${q(areaJson("a2"))}}""")
        assertEquals(listOf("a2"), layer("areas").graphics.map { it.attributes["uuid"] })
        // The fill symbol comes first in the composite; fillType and fillColour carry over, and
        // the colour string is parsed as ARGB.
        val fill = (layer("areas").graphics[0].symbol as CompositeSymbol).symbols[0] as SimpleFillSymbol
        assertEquals(SimpleFillSymbol.Style.CROSS, fill.style)
        assertEquals(Color.parseColor("#4000FF00"), fill.color)
        assertTrue(layer("areas").graphics[0].geometry is Polygon)
        // addLayerAreaS also replaces the graphics, leaving the listed areas in order.
        call("addLayerAreaS", """{"layerName":"areas","data":${q("[${areaJson("a3")},${areaJson("a4")}]")}}""")
        assertEquals(listOf("a3", "a4"), layer("areas").graphics.map { it.attributes["uuid"] })
    }

    /**
     * The popup is the callout's content view; these helpers read its text fields by resource id.
     */
    private fun popup() = mapView.callout.content as View
    private fun popupText(id: Int) = popup().findViewById<TextView>(id)

    @Test
    fun showPopPointShowsTheCalloutAndAButtonSendsAPopEvent() {
        call("creatMap", """{"mapId":"m1","isDarkMode":true}""")
        // popTransparency 0.8 becomes alpha 204 (0.8 × 255) on a black background; buttonS is a
        // comma-separated list of two buttons.
        assertEquals(listOf(true), call("showPopPoint", """{"data":${q(pointJson("p1", 36.6, 101.8, ""","centerString":"名称:泵站","subTitle":"S","buttonS":"导航,详情","popStyle":{"popTransparency":0.8}"""))}}"""))
        assertTrue(mapView.callout.isShowing)
        assertEquals(101.8, mapView.callout.location.x, 1e-9)
        assertEquals("p1", popupText(R.id.title).text.toString())
        assertEquals("S", popupText(R.id.subTitle).text.toString())
        assertEquals(Color.argb(204, 0, 0, 0), mapView.callout.style.backgroundColor)
        val buttons = popup().findViewById<android.widget.LinearLayout>(R.id.buttonList)
        // Child 2 of the button row holds the second button, 详情. Clicking it reports index 1, its
        // zero-based position in buttonS, together with the point's uuid.
        assertEquals("详情", (buttons.getChildAt(2) as TextView).text.toString())
        buttons.getChildAt(2).performClick()
        val pop = events.single { it.getString("method") == "pop" }
        assertEquals(1, pop.getInt("index"))
        assertEquals("p1", pop.getString("uuid"))

        // closePopMap hides the callout.
        call("closePopMap")
        assertFalse(mapView.callout.isShowing)
    }

    @Test
    fun aTapPrefersPointsOverLinesOverAreasAndReportsGraphicsWithoutButtonsOrPopups() {
        // Both the area and the line cover the tapped spot, each with one button; the popup shows
        // l1, so a line wins over an area.
        call("addLayerArea", """{"layerName":"areas","data":${q(areaJson("a1", ""","buttonS":"A""""))}}""")
        call("addLayerLine", """{"layerName":"lines","data":${q(lineJson("l1", ""","buttonS":"B""""))}}""")
        call("clickPointMap", """{"data":"{\"latitude\":36.6088,\"longitude\":101.7752}"}""")
        assertEquals("l1", popupText(R.id.title).text.toString())
        // A point with an empty buttonS at the same spot wins over the line. With no buttons, the
        // plugin also sends noButtonsPopClick and marks the graphic as selected.
        call("addLayerPoint", """{"layerName":"pts","data":${q(pointJson("p1", 36.6088, 101.7752, ",\"buttonS\":\"\""))}}""")
        call("clickPointMap", """{"data":"{\"latitude\":36.6088,\"longitude\":101.7752}"}""")
        assertEquals("p1", popupText(R.id.title).text.toString())
        assertEquals("p1", events.single { it.getString("method") == "noButtonsPopClick" }.getString("uuid"))
        assertTrue(LanvaliaConstants.selectGraphic!!.isSelected)

        // With isShowPop false, a tap sends noPopClickMarker instead of opening a popup.
        call("addLayerPoint", """{"layerName":"quiet","data":${q(pointJson("q1", 36.6, 101.7, ""","isShowPop":false"""))}}""")
        call("clickPointMap", """{"data":"{\"latitude\":36.6,\"longitude\":101.7}"}""")
        assertEquals("q1", events.single { it.getString("method") == "noPopClickMarker" }.getString("uuid"))
        // A point sent without a popup style shows its popup in the default style.
        call("addLayerPoint", """{"layerName":"plain","data":${q(pointJson("n1", 36.5, 101.6, ""","popStyle":null"""))}}""")
        call("clickPointMap", """{"data":"{\"latitude\":36.5,\"longitude\":101.6}"}""")
        assertEquals("n1", popupText(R.id.title).text.toString())

        // uuidSelection finds p1 and a1 although they sit in different layers; an unknown uuid
        // answers false, and clearSelection unselects a1 again.
        assertEquals(listOf(true), call("uuidSelection", """{"uuid":"p1"}"""))
        assertEquals(listOf(true), call("uuidSelection", """{"uuid":"a1"}"""))
        assertTrue(layer("areas").graphics[0].isSelected)
        call("clearSelection")
        assertFalse(layer("areas").graphics[0].isSelected)
        assertEquals(listOf(false), call("uuidSelection", """{"uuid":"none"}"""))
    }

    @Test
    fun pickingAPointSendsItsPosition() {
        // In pick mode, a tap reports its latitude and longitude as a mapSelectPoint event; after
        // closeSelectMapPoint the same tap sends none.
        call("openSelectMapPoint")
        call("clickPointMap", """{"data":"{\"latitude\":36.6,\"longitude\":101.8}"}""")
        val picked = events.single { it.getString("method") == "mapSelectPoint" }
        assertEquals(36.6, picked.getDouble("latitude"), 1e-6)
        assertEquals(101.8, picked.getDouble("longitude"), 1e-6)
        call("closeSelectMapPoint")
        events.clear()
        call("clickPointMap", """{"data":"{\"latitude\":36.6,\"longitude\":101.8}"}""")
        assertTrue(events.none { it.getString("method") == "mapSelectPoint" })
    }

    @Test
    fun theMeasureToolTakesTapsAndLocationsStepsBackAndForthAndSaves() {
        // One tap at 36.60,101.80 and two typed locations give three measure points.
        call("openMeasure", """{"measureType":3}""")
        call("clickPointMap", """{"data":"{\"latitude\":36.60,\"longitude\":101.80}"}""")
        call("inputLocation", """{"location":"{\"latitude\":36.61,\"longitude\":101.80}"}""")
        call("inputLocation", """{"location":"{\"latitude\":36.61,\"longitude\":101.81}"}""")
        // Two steps back leave one point and one step forward restores the second, so save returns
        // two points, the second at latitude 36.61.
        call("laststep")
        call("laststep")
        call("nextStep")
        val saved = JsonParser.parseString(call("save").single() as String).asJsonArray
        assertEquals(2, saved.size())
        assertEquals(36.61, saved[1].asJsonObject["latitude"].asDouble, 1e-9)
        // The tapped point passes through the map and is checked with 1e-6, while typed locations
        // match to 1e-9.
        assertEquals(36.60, saved[0].asJsonObject["latitude"].asDouble, 1e-6)
        // clear empties the points but stays in measure mode, so save answers "[]"; after
        // closeMeasure, save answers false.
        call("clear")
        assertEquals("[]", call("save").single())
        call("closeMeasure")
        assertEquals(listOf(false), call("save"))
    }

    @Test
    fun measurementsAreaLengthDistanceAndGeohashDecoding() {
        // A square 0.01 degree on each side near 36.6 N, with its corners in the order sent to
        // areaMeasure.
        val square = """[{"latitude":36.60,"longitude":101.80},{"latitude":36.61,"longitude":101.80},{"latitude":36.61,"longitude":101.81},{"latitude":36.60,"longitude":101.81}]"""
        // R^2 * dLon * (sin lat2 - sin lat1) on the authalic sphere
        val expected = Math.pow(6371007.2, 2.0) * Math.toRadians(0.01) * (Math.sin(Math.toRadians(36.61)) - Math.sin(Math.toRadians(36.60)))
        // The area may differ from the spherical value by 0.5%.
        assertEquals(expected, call("areaMeasure", """{"data":${q(square)}}""").single() as Double, expected * 0.005)
        // 0.01 degree of latitude is about 1109 m
        assertEquals(1109.6, call("lineLength", """{"data":${q(square.substringBefore("},{\"latitude\":36.61,\"longitude\":101.81") + "}]")}}""").single() as Double, 2.0)
        // With geomType 1 and two geohashes, the query point lies 0.005 degree of longitude east
        // of the segment's middle; the distance comes back as a string.
        val distance = call("mindistance", """{"data":${q("[\"${geohash(36.60, 101.80)}\",\"${geohash(36.61, 101.80)}\"]")},"latlng":"{\"latitude\":36.605,\"longitude\":101.805}","geomType":1}""").single() as String
        // 0.005 degree of longitude at 36.6N is about 447 m, about 448.5 m in the 4524 Gauss-Kruger zone
        assertEquals(448.5, distance.toDouble(), 3.0)
        // Nothing to measure against, or a geometry type it does not know: false.
        assertEquals(listOf(false), call("mindistance", """{"data":"[]","latlng":"{\"latitude\":36.605,\"longitude\":101.805}","geomType":1}"""))
        assertEquals(listOf(false), call("mindistance", """{"data":${q("[\"${geohash(36.60, 101.80)}\"]")},"latlng":"{\"latitude\":36.605,\"longitude\":101.805}","geomType":5}"""))
        // geoHashToLatlon answers a JSON array, and each entry's latitude must equal the geohash
        // library's own originating point exactly.
        val decoded = JsonParser.parseString(call("geoHashToLatlon", """{"data":${q("[\"wx4g0\"]")}}""").single() as String).asJsonArray
        assertEquals(GeoHash.fromGeohashString("wx4g0").originatingPoint.latitude, decoded[0].asJsonObject["latitude"].asDouble, 0.0)
    }

    @Test
    fun navigationMovesToPointsGeohashesAndAllGraphics() {
        // One point with scale "5000" centres the map on it at that scale.
        assertEquals(listOf(true), call("move", """{"data":"[{\"latitude\":36.5,\"longitude\":101.5}]","scale":"5000"}"""))
        assertEquals(101.5, mapView.center.x, 1e-9)
        assertEquals(5000.0, mapView.mapScale, 0.0)
        // With two points and no scale, the centre becomes their midpoint, 101.7, and the top-left
        // corner lies at or west of 101.5, so both points are in view.
        call("move", """{"data":"[{\"latitude\":36.5,\"longitude\":101.5},{\"latitude\":36.7,\"longitude\":101.9}]"}""")
        assertEquals(101.7, mapView.center.x, 1e-9)
        assertTrue(mapView.screenToLocation(android.graphics.Point(0, 0)).x <= 101.5)
        // A decoded geohash lands inside its cell, hence the 1e-5 tolerance on the centre.
        call("moveGeoHash", """{"data":${q("[\"${geohash(36.2, 101.2)}\"]")},"scale":"3000"}""")
        assertEquals(36.2, mapView.center.y, 1e-5)
        assertEquals(3000.0, mapView.mapScale, 0.0)

        // Points in two layers at 36,101 and 37,102; allViewMap centres on the middle of all
        // graphics, 36.5,101.5.
        call("addLayerPoint", """{"layerName":"a","data":${q(pointJson("p1", 36.0, 101.0))}}""")
        call("addLayerPoint", """{"layerName":"b","data":${q(pointJson("p2", 37.0, 102.0))}}""")
        call("allViewMap")
        assertEquals(101.5, mapView.center.x, 1e-9)
        assertEquals(36.5, mapView.center.y, 1e-9)

        // A bottom padding of 100 pixels moves the drawn centre to the middle of the remaining
        // height.
        call("setMapPaddingBottom", """{"paddingBottom":"100"}""")
        val centre = mapView.locationToScreen(mapView.center)
        assertEquals((mapView.height - 100) / 2, centre.y)
        call("refreshView")
    }

    @Test
    fun theLocationIsShownFollowedCentredAndTurnedByTheCompass() {
        // Before any location arrives, moveNowLocation only shows a toast.
        call("moveNowLocation")
        assertEquals("GPS尚未定位", ShadowToast.getTextOfLatestToast())

        // nowLocation feeds the position into a CustomDataSource and turns on the location
        // display.
        call("nowLocation", """{"location":"{\"latitude\":36.55,\"longitude\":101.66}"}""")
        val display = plugin.mapViewClass!!.mLocationDisplay!!
        assertTrue(display.showLocation)
        assertEquals(101.66, (display.locationDataSource as CustomDataSource).location.position.x, 1e-9)
        assertEquals(36.55, display.mapLocation.y, 1e-9)

        // With the map rotated 30 degrees, moveNowLocation centres on the location and resets the
        // rotation to 0.
        mapView.setViewpointRotationAsync(30.0)
        call("moveNowLocation")
        assertEquals(101.66, mapView.center.x, 1e-9)
        assertEquals(0.0, mapView.mapRotation, 0.0)

        // The compass that the plugin listens to, on a device that has one: a second map registers it.
        val sensors = activity.application.getSystemService(SensorManager::class.java)
        val compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION)
        shadowOf(sensors).addSensor(compass)
        activity.flutterEngine.platformViewRegistry.createView(VIEW_TYPE, 2)
        activity.flutterEngine.platformViewRegistry.createView(VIEW_TYPE, 3)
        // Only the last map view's listener stays registered.
        assertEquals(1, shadowOf(sensors).listeners.size)
        plugin.mMapView!!.setViewpointRotationAsync(30.0)
        // A map rotation of 30 and a compass reading of 90 give a symbol angle of 60, the reading
        // minus the rotation.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(compass).setValues(floatArrayOf(90f, 0f, 0f)).build())
        assertEquals(60f, plugin.mapViewClass!!.campsiteSymbol!!.angle)

        // nowLocationError hides the location and clears the stored position.
        call("nowLocationError")
        assertFalse(plugin.mapViewClass!!.mLocationDisplay!!.showLocation)
        assertNull(plugin.mapViewClass!!.nowLocation)
    }

    @Test
    fun basemapsAreTheTwoTiandituLayersAndWmsKeepsItsScales() {
        // Each basemap type installs exactly two TianDiTuLayer base layers, vec and cva for normal
        // and img and cia for image, with the scale limits asserted on the first and second.
        call("normalMapType")
        var layers = mapView.map.basemap.baseLayers.map { it as TianDiTuLayer }
        assertEquals(listOf("vec", "cva"), layers.map { it.layerName })
        assertEquals(5.516697515197277E7, layers[0].minScale, 0.0)
        assertEquals(20.0, layers[1].maxScale, 0.0)
        call("imageMapType")
        layers = mapView.map.basemap.baseLayers.map { it as TianDiTuLayer }
        assertEquals(listOf("img", "cia"), layers.map { it.layerName })

        // addWms appends a WmsLayer whose only layer name is layerId, with the given scales
        // applied unchanged.
        assertEquals(listOf(true), call("addWms", """{"url":"http://127.0.0.1/wms","layerId":"pipes","maxScale":100.0,"minScale":0.0}"""))
        val wms = mapView.map.basemap.baseLayers.last() as WmsLayer
        assertEquals(listOf("pipes"), wms.layerNames)
        assertEquals(100.0, wms.maxScale, 0.0)
        assertEquals(0.0, wms.minScale, 0.0)
    }

    @Test
    fun aTiandituTileIsReadFromTheCacheElseFetchedAndCached() {
        val layer = mapView.map.basemap.baseLayers.let { call("imageMapType"); mapView.map.basemap.baseLayers[0] as TianDiTuLayer }
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("TILE"))
            // The system property sends tile requests to the local server, and trimEnd avoids a
            // doubled slash; finally clears it so later tests use the default.
            System.setProperty("tianditu.base.url", server.url("").toString().trimEnd('/'))
            try {
                // TileKey(3, 5, 2) is level 3, column 5, row 2, which matches TILEMATRIX=3,
                // TILECOL=5 and TILEROW=2 in the request and the cache path img/3/5/2.
                val key = com.esri.arcgisruntime.data.TileKey(3, 5, 2)
                assertEquals("TILE", String(layer.getTile(key)!!))
                // The second read comes from the cache, so the server sees one request.
                assertEquals("TILE", String(layer.getTile(key)!!))
                assertEquals(1, server.requestCount)
                val request = server.takeRequest().path!!
                assertTrue(request, request.startsWith("/img_c/wmts?") && request.contains("TILEMATRIX=3&TILEROW=2&TILECOL=5&tk=YOUR_TIANDITU_TOKEN"))
                assertTrue(File(layer.cachePath, "img/3/5/2").exists())
            } finally {
                System.clearProperty("tianditu.base.url")
            }
        }
    }

    @Test
    fun unknownMethodsAreNotImplementedAndFailuresAnswerFalse() {
        assertEquals(listOf("notImplemented"), call("noSuchMethod"))
        // Malformed data and a non-numeric scale make the handler answer false rather than an
        // error.
        assertEquals(listOf(false), call("areaMeasure", """{"data":"[{not json"}"""))
        assertEquals(listOf(false), call("move", """{"data":"[{\"latitude\":1,\"longitude\":2}]","scale":"large"}"""))
    }

    @Test
    fun symbolStylesFallBackToSolidAndThePopupSplitsOnBothColons() {
        // Unknown line styles fall back to SOLID, and LONG_DASH_DOT_DOT maps to LONG_DASH_DOT.
        assertEquals(SimpleLineSymbol.Style.SOLID, LanvaliaSymolUtils.getLineSymbol("WAVY", Color.RED, 2.0).style)
        assertEquals(SimpleLineSymbol.Style.LONG_DASH_DOT, LanvaliaSymolUtils.getLineSymbol("LONG_DASH_DOT_DOT", Color.RED, 2.0).style)
        // An unknown fill type gives SOLID, while the outline keeps its DOT style and 1.5 width.
        val fill = LanvaliaSymolUtils.getAreaSymbol("DOT", Color.RED, 1.5, "STRIPES", Color.BLUE) as SimpleFillSymbol
        assertEquals(SimpleFillSymbol.Style.SOLID, fill.style)
        assertEquals(SimpleLineSymbol.Style.DOT, fill.outline.style)
        assertEquals(1.5f, fill.outline.width)

        // centerString rows split on both the ASCII colon and the full-width colon; a row with no
        // colon keeps its text as the label and gets an empty value.
        call("showPopPoint", """{"data":${q(pointJson("p1", 36.6, 101.8, ""","centerString":"名称:泵站\n状态：正常\n备注""""))}}""")
        val rows = (popup().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.content).adapter as com.lanvalia.lanvalia.adapter.CustomAdapter).data
        assertEquals(listOf("名称" to "泵站", "状态" to "正常", "备注" to ""), rows.map { it.text1 to it.text2 })
    }

    companion object {
        /**
         * These names must match the channel and platform view type the plugin registers.
         */
        const val CHANNEL = "com.allarix.lanvalia_flutter"
        const val VIEW_TYPE = "com.allarix.lanvalia_flutter_view"
        /**
         * Discards the reply for calls whose answer the test does not need.
         */
        val NO_REPLY = object : MethodChannel.Result {
            override fun success(result: Any?) {}
            override fun error(code: String?, message: String?, details: Any?) {}
            override fun notImplemented() {}
        }
    }
}

/*
 * Builds ArcGIS line and fill symbols from style names given as strings, and scales every line
 * width by one shared multiplier. getAreaSymbol builds its outline with getLineSymbol first and
 * then picks a fill style. Unknown style names fall back to SOLID, and an exception while building
 * a symbol gives a fixed default symbol.
 */
package com.lanvalia.lanvalia.map_utils

import com.esri.arcgisruntime.symbology.SimpleFillSymbol
import com.esri.arcgisruntime.symbology.SimpleLineSymbol
import com.esri.arcgisruntime.symbology.Symbol

object LanvaliaSymolUtils {

    /**
     * Shared scale for every width that getLineSymbol builds, so changing it affects all symbols
     * created afterwards; for example, 2f turns a width of 1.5 into 3.
     */
    var  multiple:Float = 1f

    /**
     * 线
     */
    fun getLineSymbol(style: String, colour: Int, lineWidth: Double): SimpleLineSymbol {
        return try {
            // Names not listed fall back to SOLID, and the name LONG_DASH_DOT_DOT maps to the
            // LONG_DASH_DOT style.
            when (style) {
                "SOLID" -> SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, colour, multiple * lineWidth.toFloat())//实线
                "DASH" -> SimpleLineSymbol(SimpleLineSymbol.Style.DASH, colour, multiple * lineWidth.toFloat())//虚线
                "DOT" -> SimpleLineSymbol(SimpleLineSymbol.Style.DOT, colour, multiple * lineWidth.toFloat())//点线
                "LONG_DASH_DOT_DOT" -> SimpleLineSymbol(SimpleLineSymbol.Style.LONG_DASH_DOT, colour, multiple * lineWidth.toFloat())
                "LONG_DASH" -> SimpleLineSymbol(SimpleLineSymbol.Style.LONG_DASH, colour, multiple * lineWidth.toFloat())//长虚线
                "DASH_DOT" -> SimpleLineSymbol(SimpleLineSymbol.Style.DASH_DOT, colour, multiple * lineWidth.toFloat())//点划线
                else -> SimpleLineSymbol(SimpleLineSymbol.Style.SOLID,  colour, multiple * lineWidth.toFloat())
            }
        } catch (e: Exception) {
            // This fallback ignores multiple and the requested colour and width, and uses a fixed
            // colour and a width of 4.
            SimpleLineSymbol(
                SimpleLineSymbol.Style.SOLID,
                -1092784,
                4f
            )
        }
    }

    /**
     * 获取面符组(按顺序) line 0:线条类型字符串; 1:线条颜色0x值
     * 2:线条宽度; 3:填充; 4:填充颜色argb值
     */
    fun getAreaSymbol(lineType: String, lineColour: Int, lineWidth: Double, fillType: String, fillColour: Int): Symbol {
        // The outline is built outside the try, so its own fallback applies instead of the fill
        // fallback.
        val lineSymbol = getLineSymbol(lineType, lineColour, lineWidth)
        return try {
            when (fillType) {
                "SOLID" -> SimpleFillSymbol(SimpleFillSymbol.Style.SOLID, fillColour, lineSymbol)//实面
                "BACKWARD_DIAGONAL" -> SimpleFillSymbol(SimpleFillSymbol.Style.BACKWARD_DIAGONAL, fillColour, lineSymbol)
                "CROSS" -> SimpleFillSymbol(SimpleFillSymbol.Style.CROSS, fillColour, lineSymbol)
                "DIAGONAL_CROSS" -> SimpleFillSymbol(SimpleFillSymbol.Style.DIAGONAL_CROSS, fillColour, lineSymbol)
                "FORWARD_DIAGONAL" -> SimpleFillSymbol(SimpleFillSymbol.Style.FORWARD_DIAGONAL, fillColour, lineSymbol)
                "HORIZONTAL" -> SimpleFillSymbol(SimpleFillSymbol.Style.HORIZONTAL, fillColour, lineSymbol)
                "VERTICAL" -> SimpleFillSymbol(SimpleFillSymbol.Style.VERTICAL, fillColour, lineSymbol)
                else -> SimpleFillSymbol(SimpleFillSymbol.Style.SOLID, fillColour, lineSymbol)
            }
        } catch (e: Exception) {
            // Keeps the outline already built and replaces only the fill style and colour.
            SimpleFillSymbol(SimpleFillSymbol.Style.SOLID, 552555344, lineSymbol)
        }
    }
}

/*
 * Builds the popup shown when a map marker is tapped: an inflated layout holding a title, an
 * optional subtitle, a list of key/value rows and a row of action buttons. Callers fill it through
 * setNewData and setButtons, and each returns the view so calls can be chained. Colours and sizes
 * come from the PopStyle1 passed to each call, and a dark-mode flag of true replaces some of those
 * colours with white. A button tap reports the tapped button's index to the listener given to
 * setButtons, and visibility alone decides whether the popup counts as showing.
 */
package com.lanvalia.lanvalia.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvalia.lanvalia.R
import com.lanvalia.lanvalia.adapter.CustomAdapter
import com.lanvalia.lanvalia.bean.ContenBean
import com.lanvalia.lanvalia.bean.PopStyle1
import com.lanvalia.lanvalia.map_utils.OnMarkerPopButtonClickAndMeasureListener
import com.lanvalia.lanvalia.map_utils.defaultStyle
import com.lanvalia.lanvalia.utils.DensityUtil

/**
 *描述:通用地图上点击marker产生的弹窗
 */
class CommonMapPopupView  @JvmOverloads constructor( context: Context,isDarkMode:Boolean?=null, attrs: AttributeSet? = null, defStyleAttr: Int = 0, buttons: MutableList<Pair<Int, String>> = mutableListOf()) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * These child views are bound in initView during construction, and every setter below relies
     * on that having happened.
     */
    private lateinit var title: TextView // 可选标题
    private lateinit var content: RecyclerView
    private lateinit var line: View
    private lateinit var popup_bg: LinearLayout
    private lateinit var buttonList: LinearLayout
    private lateinit var subTitleText: TextView // 可选副标题

    // 添加一个变量来跟踪深色模式的状态
    var isDarkMode: Boolean? = isDarkMode

    /**
     * The dp sizes are converted to pixels lazily, on first use rather than at construction.
     */
    private val buttonWidth by lazy { DensityUtil.dp2px(60f) }
    private val buttonHeight by lazy { DensityUtil.dp2px(36f) }
    private val marginTop by lazy { DensityUtil.dp2px(1f) }
    private val marginBottom by lazy { DensityUtil.dp2px(1f) }
    private val leftMargin by lazy { DensityUtil.dp2px(5f) }
    private val buttonTextColor by lazy { Color.parseColor("#3C97F5") }
    private val buttonTextSize = 15f
    private val mapData by lazy { mutableMapOf<String, Any>() }
    private val dataList by lazy { mutableListOf<Pair<String, String>>() }

    val style = defaultStyle(context)
     val popupBg by lazy { ContextCompat.getColor(context, R.color.white) }

    val mButtons=buttons
    private var onMarkerPopButtonClickAndMeasureListener: OnMarkerPopButtonClickAndMeasureListener? = null


    /**
     * Inflating with this view as the root attaches the layout as its children. initView has to
     * run after that, because findViewById only searches those children.
     */
    init {
        println("String variable4: $isDarkMode")
        LayoutInflater.from(context).inflate(R.layout.map_common_popup_view, this)
        initView()
    }


    private fun initView() {
        title = findViewById<TextView>(R.id.title)
        line = findViewById<View>(R.id.line)
        popup_bg = findViewById<LinearLayout>(R.id.popup_bg)
        content = findViewById<RecyclerView>(R.id.content)
        buttonList = findViewById<LinearLayout>(R.id.buttonList)
        subTitleText = findViewById<TextView>(R.id.subTitle)
        println("String variable: $isDarkMode")


    }

    /**
     * Clears the button row without changing the divider line above it.
     */
    fun removeButtons() {
        buttonList.removeAllViews()
    }


    //设置弹窗按钮
    fun setButtons(
        itemSpace: Int=1,
        pairs: List<String>,
        clickListener: OnMarkerPopButtonClickAndMeasureListener?,
        isDarkMode: Boolean?,
        popStyle: PopStyle1
    ): CommonMapPopupView {

        // Old buttons are removed first so that repeated calls replace the row instead of adding
        // to it.
        buttonList.removeAllViews()

        // With no labels the row stays empty and the divider above it is hidden.
        if (pairs.isEmpty()) {
            // 如果按钮数组为空，隐藏线条视图
            line.visibility = View.GONE
            return this
        } else {
            // 如果按钮数组不为空，显示线条视图
            line.visibility = View.VISIBLE
        }

        pairs.forEachIndexed { index, it ->
            val textView = TextView(context).apply {
                text = it//按钮文案
                // Each button has a base width plus a weight of 1, so the buttons share the row's
                // spare width equally.
                layoutParams = LayoutParams(buttonWidth, buttonHeight, 1f).apply {
                    gravity = Gravity.CENTER
                    topMargin = marginTop
                    bottomMargin = marginBottom
                }

                // In dark mode every button gets a white label on a framed background. Otherwise
                // the first two buttons take their colours from the style and any further ones are
                // black.
                if (isDarkMode == true) {
                    setBackgroundResource(R.drawable.shape_blue_dark_frame) // 深色背景
                    setTextColor(Color.WHITE)
                } else {
                    when (index) {
                        0 -> setTextColor(Color.parseColor(popStyle.buttonFirstTextColor))
                        1 -> setTextColor(Color.parseColor(popStyle.buttonSecondTextColor))
                        else -> setTextColor(Color.BLACK)
                    }
                }
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonTextSize)

                gravity = Gravity.CENTER
                // The index is captured per button, so the listener receives 0 for the first
                // label, 1 for the second, and so on.
                setOnClickListener { clickListener?.onMarkerPopButtonClick(index) }
            }
            buttonList.addView(textView)
            // 第一个按钮后加一条分隔线
            if(index==0 &&( pairs.size>1)){
                // A 1-px-wide divider is added only after the first button and only when there are
                // at least two, so three labels lay out as button, divider, button, button.
                val line=View(context).apply {
                    setBackgroundColor(resources.getColor(R.color.c_F2F2F2))
                    layoutParams=LayoutParams(DensityUtil.dp2px(1f), buttonHeight)
                }
                buttonList.addView(line)
                }
            }

        return this
    }

    /**
     * Reports only this view's own visibility flag, not whether any parent is visible.
     */
    fun isShowing(): Boolean {
        return visibility==View.VISIBLE
    }

    /**
     * GONE also frees the layout space the popup took up.
     */
    fun dismiss(){
        visibility= GONE
    }
    //设置弹窗内容
    fun setNewData(
        titl:String?,
        data: String?,
        isDarkMode: Boolean?,
        subTitle: String?,
        popStyle: PopStyle1
    ): CommonMapPopupView {
        // A null title hides the title view, but an empty string still shows it.
        if (titl != null) {
            title.text = titl
            title.visibility = View.VISIBLE
        } else {
            title.visibility = GONE
        }
        // The subtitle is hidden when it is null or empty. Otherwise it gets the style's colour
        // and size on a rounded background.
        if (subTitle.isNullOrEmpty()) {
            subTitleText.visibility = GONE
        } else {
            subTitleText.visibility = View.VISIBLE
            subTitleText.text = subTitle
            subTitleText.setTextColor(Color.parseColor(popStyle.subTitleColor))
            subTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, popStyle.subTitleFontSize.toFloat())
            val backgroundDrawable = GradientDrawable().apply {
                setColor(Color.parseColor(popStyle.subTitleBackgroundColor))
                cornerRadius = 14f
            }
            subTitleText.background = backgroundDrawable
        }
        if (data.isNullOrEmpty()) {
            content.visibility = GONE
        } else {
            content.visibility = View.VISIBLE
            // Each line of data becomes one row. The ASCII colon is checked before the full-width
            // one, so a line that contains both is split on the ASCII colon.
            val dataList = data.split("\n")
            val newDataList = mutableListOf<ContenBean>()  // Create a new list to hold the ContenBean objects

            for (item in dataList) {
                // Check if the item contains a colon or a full-width colon
                if (item.contains(":") || item.contains("：")) {

                    // If the item contains a colon, split it into key-value pairs
                    if (item.contains(":")) {
                        // Destructuring keeps only the first two pieces, so "Name:Alice" becomes
                        // the key "Name" and the value "Alice". A line with no colon becomes a key
                        // with an empty value.
                        val (key, value) = item.split(":")
                        newDataList.add(ContenBean(key, value))
                    }
                    // Otherwise it contains a full-width colon, split it into key-value pairs
                    else {
                        val (key, value) = item.split("：")
                        newDataList.add(ContenBean(key, value))
                    }
                // If the item doesn't contain any colon, add it directly to the new list
                }else{ newDataList.add(ContenBean(item,""))}
            }
            // A new adapter and layout manager are created on every call, and the style and
            // dark-mode flag are handed to the adapter for drawing its rows.
            val adapter = CustomAdapter(context, newDataList)
            adapter.popStyle = popStyle
            adapter.isDarkMode = isDarkMode

            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            content.layoutManager = linearLayoutManager
            content.adapter = adapter
        }

        // The alpha is either 0 or 255, never a value in between. A popTransparency of 0.8 gives a
        // fully transparent list background, while 1.0 gives an opaque one in the style's colour.
        val backgroundDrawable = GradientDrawable().apply {
            setColor(
                android.graphics.Color.argb(
                    if (popStyle.popTransparency < 1.0) 0 else 255,
                    Color.red(Color.parseColor(popStyle.contentBackgroundColor)),
                    Color.green(Color.parseColor(popStyle.contentBackgroundColor)),
                    Color.blue(Color.parseColor(popStyle.contentBackgroundColor))
                )
            )
            cornerRadius = 14f
        }
        content.background = backgroundDrawable
        // 深色模式下标题用白色
        if (isDarkMode == true) {
            // In dark mode only the title colour is changed, so the title keeps whatever text size
            // it had before.
            title.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            //设置标题文字颜色和字体大小
            title.setTextColor(Color.parseColor(popStyle.titleColor))
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, popStyle.titleFontSize.toFloat())
        }


        return this
    }

    /**
     * Stores the listener for later use. Button taps are sent to the listener passed to
     * setButtons, not to this one.
     */
    fun setOnMarkerClickListener(listener: OnMarkerPopButtonClickAndMeasureListener?): CommonMapPopupView {
        this.onMarkerPopButtonClickAndMeasureListener = listener
        return this
    }


}

/*
 * Shows each ContenBean as one row of two text views, inflated from item_map_popup_content.
 * Colours and sizes come from popStyle, except that text turns white when isDarkMode is true. Both
 * fields are read in onBindViewHolder, so a change affects only rows bound after it.
 */
package com.lanvalia.lanvalia.adapter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvalia.lanvalia.R
import com.lanvalia.lanvalia.bean.ContenBean
import com.lanvalia.lanvalia.bean.PopStyle1

/**
 * 弹窗内容列表：每行左边为名称，右边为内容
 */
class CustomAdapter(private val context: Context, val data: List<ContenBean>) :
    RecyclerView.Adapter<CustomAdapter.ViewHolder>() {
    /**
     * The default PopStyle1 is used until it is replaced; its colour strings are parsed on every
     * bind.
     */
    var popStyle: PopStyle1 = PopStyle1()
    /**
     * null counts as light mode: only true switches the text to white.
     */
    var isDarkMode: Boolean? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text1: TextView = view.findViewById(R.id.text1)
        val text2: TextView = view.findViewById(R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_map_popup_content, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.text1.text = item.text1
        holder.text2.text = item.text2
        // 深色模式下文字为白色
        holder.text1.setTextColor(if (isDarkMode == true) Color.WHITE else Color.parseColor(popStyle.contentFirstColor))
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse,
        // for example one without a leading '#'.
        holder.text2.setTextColor(if (isDarkMode == true) Color.WHITE else Color.parseColor(popStyle.contentSecondColor))
        // The size is in dp, so a contentFontSize of 14 gives 14 dp text.
        holder.text1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, popStyle.contentFontSize.toFloat())
        holder.text2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, popStyle.contentFontSize.toFloat())
    }

    /**
     * There is one row for each element of data.
     */
    override fun getItemCount(): Int = data.size
}

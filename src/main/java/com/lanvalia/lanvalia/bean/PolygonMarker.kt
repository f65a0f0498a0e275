package com.lanvalia.lanvalia.bean

/**
 * 面传的实体类，每个字段都有默认值，Gson 通过无参构造创建并保留默认值
 */
data class PolygonMarker(
    val label: String = "",//标签
    val latLngs: List<String> = listOf(),//geohash 坐标集合
    val uuId: String = "",//id
    val lineType: String = "SOLID",//边线类型
    val lineColour: String = "#000000",//边线颜色
    val lineWidth: Double = 1.0,//边线粗度
    val fillType: String = "SOLID",//填充类型
    val fillColour: String = "#00000000",//填充颜色 argb 色值
    val popType: String? = null,//弹框类型
    val centerString: String? = null,//面的中心内容
    val append: String? = null,//弹框内容
    val buttonS: String? = null,//按钮文字
    val isShowPop: Boolean = false,//是否点击显示标签
    var subTitle: String = "",//副标题
    var popStyle: PopStyle1 = PopStyle1(),//弹框的样式参数
    var isShowContentMark: Boolean = true,//是否显示内容标签
    var contentMarkStyle: ContentMarkStyle = ContentMarkStyle()//内容标签的样式
)

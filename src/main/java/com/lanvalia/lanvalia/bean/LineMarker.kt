package com.lanvalia.lanvalia.bean

/**
 * 线传的实体类
 */
data class LineMarker (
    val label: String,//标签
    val latLngs:  List<String>,//wgs 84 坐标集合
    val uuId :String, //id
    val lineType:String,//线的类型 interpolate 插值，else ，直线
    val lineColour: String,//线颜色 rgba  色值
    val lineWidth: Double,//线粗度
    val popType: String? = null,//弹框类型，默认为null 不弹框 ，1:有数据节点的弹框，2:拐点弹框 ,3自定义标签弹框
    val centerString:String ?= null,//线的中心点
    val append: String? = null,//弹框内容
    val buttonS: String? = null,//按钮文字
    val isShowPop :Boolean,//是否点击显示标签
    var subTitle :String ="",//数据节点标签默认为空，编辑器编辑过后有内容
    var popStyle: PopStyle1 = PopStyle1(),     // 数据id 弹框的样式参数
    var isShowContentMark: Boolean = true,//是否显示拐点的数据id
    var contentMarkStyle: ContentMarkStyle = ContentMarkStyle()//拐点数据id 的标签
)

package com.lanvalia.lanvalia.bean

/**
 * 点传的实体类，每个字段都有默认值，Gson 通过无参构造创建并保留默认值
 */
data class PointMarker(
    val label: String = "",//标签
    val latLng: LatLng = LatLng(0.0, 0.0),//wgs 84 坐标
    val uuId: String = "",//id
    var iconUrl: String = "",//图标：http 地址或 flutter 资源
    val iconSize: Int = 0,//图标大小，0 为原图大小
    val isBadge: String? = null,//角标：flutter 资源，为空不加角标
    val popType: String? = null,//弹框类型
    val centerString: String? = null,//弹框内容
    val append: String? = null,//附加内容
    val buttonS: String? = null,//按钮文字，逗号分隔
    val isShowPop: Boolean = false,//是否点击显示标签
    var subTitle: String = "",//副标题
    var popStyle: PopStyle1? = PopStyle1()//弹框的样式参数
)

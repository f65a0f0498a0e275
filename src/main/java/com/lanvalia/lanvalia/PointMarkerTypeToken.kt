package com.lanvalia.lanvalia

import com.lanvalia.lanvalia.bean.PointMarker
import com.google.gson.reflect.TypeToken

//点标记数据类型
class PointMarkerTypeToken : TypeToken<PointMarker>() {

}

package com.lanvalia.lanvalia

import com.lanvalia.lanvalia.bean.PointMarker
import com.google.gson.reflect.TypeToken

/**
 * Subclass captures PointMarker as a reified Gson type, surviving erasure for fromJson.
 */
class PointMarkerTypeToken : TypeToken<PointMarker>()

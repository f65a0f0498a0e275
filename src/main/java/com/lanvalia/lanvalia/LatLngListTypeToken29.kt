package com.lanvalia.lanvalia

import com.lanvalia.lanvalia.bean.LatLng
import com.google.gson.reflect.TypeToken

/**
 * Subclassing preserves the generic element type, so Gson builds LatLng items.
 */
internal class LatLngListTypeToken29 : TypeToken<List<LatLng>>()

package com.lanvalia.lanvalia

import com.lanvalia.lanvalia.bean.LatLng
import com.google.gson.reflect.TypeToken

/**
 * The subclass keeps the List<LatLng> element type at runtime for Gson.
 */
internal class LatLngListTypeToken28 : TypeToken<List<LatLng>>()

/*
 * Gson type token for List<LatLng>, so the element type survives JSON conversion.
 */
package com.lanvalia.lanvalia

import com.lanvalia.lanvalia.bean.LatLng
import com.google.gson.reflect.TypeToken

class LatLngListTypeToken : TypeToken<List<LatLng>>()

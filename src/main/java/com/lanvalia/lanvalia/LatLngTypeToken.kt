/*
 * Gson type token for reading one LatLng object from JSON.
 */
package com.lanvalia.lanvalia

import com.lanvalia.lanvalia.bean.LatLng
import com.google.gson.reflect.TypeToken

class LatLngTypeToken : TypeToken<LatLng>()

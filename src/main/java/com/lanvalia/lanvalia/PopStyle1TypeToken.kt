/*
 * Type token letting Gson read JSON into a PopStyle1 object.
 */
package com.lanvalia.lanvalia

import com.lanvalia.lanvalia.bean.PopStyle1
import com.google.gson.reflect.TypeToken

class PopStyle1TypeToken : TypeToken<PopStyle1>() {

}

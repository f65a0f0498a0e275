package com.allarix.wisdomwater.bean

import com.allarix.wisdomwater.LatLngs

/**
 * The dividing lines: each is a list of vertices whose coordinates are [x, y].
 */
class BhxBean: ArrayList<LatLngs>()

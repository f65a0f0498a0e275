/*
 * List type Gson fills from the JSON array of polygon vertices.
 */
package com.allarix.wisdomwater

class LatLngs: ArrayList<LatLngsItem>()

/*
 * Gson type token that lets JSON arrays parse as List<String>.
 */
package com.lanvalia.lanvalia

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()

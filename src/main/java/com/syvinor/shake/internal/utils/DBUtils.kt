/*
 * Converts string maps to and from JSON with a Gson the caller supplies. A null map becomes null
 * text, while null, empty or JSON null text reads back as an empty map.
 */
package com.syvinor.shake.internal.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Maps stored as JSON text in the database. */
object DBUtils {
    private val mapType = object : TypeToken<Map<String, String?>>() {}.type

    @JvmStatic
    fun toJson(gson: Gson, map: Map<String, String?>?): String? = map?.let { gson.toJson(it) }

    @JvmStatic
    fun fromJson(gson: Gson, json: String?): Map<String, String?> =
        if (json.isNullOrEmpty()) emptyMap() else gson.fromJson(json, mapType) ?: emptyMap()
}

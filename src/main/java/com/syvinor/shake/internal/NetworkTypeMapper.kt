package com.syvinor.shake.internal

import android.content.Context

/** Reads a report's network type: the cellular kind it names, or null for anything else. */
internal class NetworkTypeMapper(private val context: Context) {
    fun mapToCellularType(networkType: String?): String? {
        val type = networkType?.lowercase() ?: return null
        return if (type in CELLULAR_TYPES) type else null
    }

    private companion object {
        val CELLULAR_TYPES = setOf("cellular", "2g", "3g", "4g", "5g", "lte")
    }
}

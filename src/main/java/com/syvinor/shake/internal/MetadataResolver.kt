package com.syvinor.shake.internal

import android.content.Context
import android.content.pm.PackageManager

/** Resources the app names in its manifest's <meta-data> (e.g. its own chat notification icon). */
internal object MetadataResolver {
    fun getResourceId(context: Context, key: String): Int? = runCatching {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        info.metaData?.getInt(key, 0)?.takeIf { it != 0 }
    }.getOrNull()
}

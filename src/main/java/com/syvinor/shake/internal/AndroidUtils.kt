/*
 * Shared Android helpers: click handlers routed through SafeClickListener, key and capitalization
 * string tweaks, string lookup under a chosen locale, and the app label from the package manager.
 */
package com.syvinor.shake.internal

import android.content.Context
import android.content.res.Configuration
import android.view.View
import java.util.Locale

internal inline fun View.setSafeClickListener(crossinline onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener {
        onSafeClick(it)
    })
}

/**
 * Colons and spaces each become one underscore, so "Order Id: A" gives "order_id__a".
 */
internal fun normalizeKey(value: String): String {
    return value.lowercase()
        .replace(":", "_")
        .replace(" ", "_")
}

internal fun capitalizeFirstChar(value: String): String {
    return value.replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
    }
}

internal fun getStringForLocale(context: Context, strRes: Int, locale: String = "en"): String {
    // Copies the configuration so the caller's context keeps its own locale; only the derived
    // context sees the change.
    val config = Configuration(context.resources.configuration)
    config.setLocale(Locale(locale))

    val localizedContext = context.createConfigurationContext(config)
    return localizedContext.resources.getString(strRes)
}

internal fun Context.getStringForLocale(strRes: Int): String = getStringForLocale(this, strRes)

internal fun getAppName(context: Context): String {
    return context.applicationInfo.loadLabel(context.packageManager).toString()
}

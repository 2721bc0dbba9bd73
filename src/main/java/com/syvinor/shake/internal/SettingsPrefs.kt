package com.syvinor.shake.internal

import android.content.Context

/** The SDK's per-user preferences (the chat token and sync time live here); cleared on unregister. */
internal class SettingsPrefs(context: Context) {
    val preferences = context.getSharedPreferences("shake_user_prefs", Context.MODE_PRIVATE)

    fun clear() {
        preferences.edit().clear().apply()
    }
}

package com.syvinor.shake.internal

import android.content.Context

/**
 * The SDK's own shared preferences.
 */
object PreferencesStore {
    private const val NAME = "shake_preferences"

    private fun prefs(context: Context?) = context!!.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /** "" when the key was never written. */
    @JvmStatic
    fun getString(context: Context?, key: String): String = prefs(context).getString(key, "") ?: ""

    @JvmStatic
    fun putString(context: Context?, key: String, value: String?) {
        prefs(context).edit().putString(key, value).apply()
    }

    /** False when the key was never written (CrashProvider.getSendVideo reads it as a plain boolean). */
    @JvmStatic
    fun getBoolean(context: Context?, key: String): Boolean = prefs(context).getBoolean(key, false)

    @JvmStatic
    fun putBoolean(context: Context?, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }
}

/*
 * Reads and writes the app-registered flag in PreferencesStore under one fixed key.
 */
package com.syvinor.shake.internal

import android.content.Context

class AppRegistrationStore(private val context: Context) {
    companion object {
        const val APP_IS_REGISTERED_KEY = "app_is_registered"
    }

    /**
     * The nullable result is passed through from PreferencesStore unchanged.
     */
    fun isAppRegistered(): Boolean? {
        return PreferencesStore.getBoolean(context, APP_IS_REGISTERED_KEY)
    }

    fun setAppRegistered(value: Boolean) {
        PreferencesStore.putBoolean(context, APP_IS_REGISTERED_KEY, value)
    }
}

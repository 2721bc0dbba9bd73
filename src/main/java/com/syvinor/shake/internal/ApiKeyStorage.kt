/*
 * Stores one flag for whether the API key is invalid, reading and writing it through
 * PreferencesStore under a single fixed key.
 */
package com.syvinor.shake.internal

import android.content.Context

internal class ApiKeyStorage(private val context: Context) {
    fun isApiKeyInvalid(): Boolean? {
        return PreferencesStore.getBoolean(context, "is_api_key_invalid")
    }

    fun setApiKeyInvalid(isInvalid: Boolean) {
        PreferencesStore.putBoolean(context, "is_api_key_invalid", isInvalid)
    }
}

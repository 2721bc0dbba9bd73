/*
 * Persists the user token in PreferencesStore under a fixed key.
 */
package com.syvinor.shake.internal

import android.content.Context

internal class TokenStorage(private val context: Context) {

    fun saveToken(token: String?) {
        PreferencesStore.putString(context, USER_TOKEN, token)
    }

    fun getToken(): String? {
        val token = PreferencesStore.getString(context, USER_TOKEN)
        // A missing, empty or whitespace-only value is returned as null.
        return if (token != null && !token.isBlank()) token else null
    }

    companion object {
        private const val USER_TOKEN = "user_token"
    }
}

package com.syvinor.shake.internal

import android.content.Context

/** The push notification token the app set (Shake.setPushNotificationsToken). */
internal class ChatStore(context: Context) {
    private val prefs = SettingsPrefs(context).preferences

    var value: String?
        get() = prefs.getString("push_token", null)
        set(token) {
            prefs.edit().putString("push_token", token).apply()
        }
}

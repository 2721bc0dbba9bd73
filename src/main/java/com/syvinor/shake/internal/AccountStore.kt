package com.syvinor.shake.internal

import android.content.Context

/** When the user's tickets were last synced (server time, millis; 0 before the first sync). */
internal class AccountStore(context: Context) {
    private val prefs = SettingsPrefs(context).preferences

    var lastSyncTime: Long
        get() = prefs.getLong("last_sync_time", 0L)
        set(time) {
            prefs.edit().putLong("last_sync_time", time).apply()
        }
}

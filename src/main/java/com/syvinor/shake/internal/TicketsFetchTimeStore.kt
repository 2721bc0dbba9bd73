/*
 * Saves, reads and removes the tickets fetch time as a Long through PreferencesStore, always under
 * one fixed key.
 */
package com.syvinor.shake.internal

import android.content.Context

private const val TICKETS_FETCH_TIME_KEY = "tickets_fetch_time"

internal class TicketsFetchTimeStore(private val context: Context) {

    fun saveFetchTime(time: Long) {
        PreferencesStore.save(context, TICKETS_FETCH_TIME_KEY, time)
    }

    fun getFetchTime(): Long? {
        return PreferencesStore.get(context, TICKETS_FETCH_TIME_KEY)
    }

    fun clearFetchTime() {
        PreferencesStore.remove(context, TICKETS_FETCH_TIME_KEY)
    }
}

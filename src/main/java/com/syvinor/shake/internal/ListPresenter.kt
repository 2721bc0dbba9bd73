/*
 * A ViewModelProvider factory that hands its constructor values straight to a new LogsViewModel; a
 * request for any other class throws IllegalArgumentException.
 */
package com.syvinor.shake.internal

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the LogsViewModel of one activity-history detail screen (HistoryDetailFragment). */
internal class ListPresenter(
    private val application: Application,
    @param:StringRes private val titleRes: Int,
    private val items: ArrayList<ItemInfo>,
    private val listItemHandler: ActivityHistoryLogUseCase?,
    private val screenEventTracker: AnalyticsTracker?,
) : ViewModelProvider.Factory {
    /**
     * The cast is sound because create returns only when LogsViewModel is assignable to the
     * requested class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LogsViewModel::class.java)) {
            return LogsViewModel(application, titleRes, items, listItemHandler, screenEventTracker) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

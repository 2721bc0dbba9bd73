/*
 * Supplies a ViewModelProvider.Factory that builds a HistoryViewModel from the held application,
 * report and nullable store and tracker, and rejects any other requested class with an exception.
 */
package com.syvinor.shake.internal

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syvinor.shake.internal.domain.models.ShakeReport

internal class HistoryViewModelFactory(
    private val application: Application,
    private val shakeReport: ShakeReport,
    private val reportStore: ReportStore?,
    private val analyticsTracker: AnalyticsTracker?
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The unchecked cast to T relies on this check, which also accepts requests for a
        // supertype of HistoryViewModel.
        if (modelClass.isAssignableFrom(HistoryViewModel::class.java)) {
            return HistoryViewModel(
                application,
                shakeReport,
                reportStore,
                analyticsTracker
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

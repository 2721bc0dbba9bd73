/*
 * Creates InspectTicketViewModel instances with the application, report, file store, sender and
 * analytics held by this factory. Any other requested class throws IllegalArgumentException.
 */
package com.syvinor.shake.internal

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syvinor.shake.internal.domain.models.ShakeReport

internal class ViewModelFactory(
    private val application: Application,
    private val shakeReport: ShakeReport,
    private val fileStore: ReportFileStore?,
    private val ticketSender: InspectTicketPreviewUseCase?,
    private val analytics: AnalyticsTracker?,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of InspectTicketViewModel, which then receives
        // that view model.
        if (modelClass.isAssignableFrom(InspectTicketViewModel::class.java)) {
            return InspectTicketViewModel(
                application,
                shakeReport,
                fileStore,
                ticketSender,
                analytics
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

/*
 * Builds the report screen's view model for the ViewModelProvider, handing it the application, the
 * report, the form and the three optional collaborators given to the factory.
 */
package com.syvinor.shake.internal

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.syvinor.shake.form.ShakeForm
import com.syvinor.shake.internal.domain.models.ShakeReport

internal class ReportViewModelFactory(
    private val application: Application,
    private val shakeReport: ShakeReport,
    private val shakeForm: ShakeForm,
    private val reportSender: ReportFiller?,
    private val reportRepository: AttachmentFactory?,
    private val screenshotSaver: AnalyticsTracker?,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes when the requested class is NewTicketViewModel or one of its
        // supertypes, and each call builds a new instance. Any other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(NewTicketViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return NewTicketViewModel(
                application,
                shakeReport,
                shakeForm,
                reportSender,
                reportRepository,
                screenshotSaver,
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

/*
 * Builds ChatViewModel instances for ViewModelProvider from the stored application, report and
 * optional use cases.
 */
package com.syvinor.shake.internal

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.syvinor.shake.internal.domain.models.ShakeReport

internal class ChatViewModelFactory(
    private val application: Application,
    private val shakeReport: ShakeReport,
    private val chatMessageSender: SendReportAndFetchTicket?,
    private val sessionProvider: AnalyticsTracker?,
    private val userRepository: ObserveUserUseCase?
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes of ChatViewModel, such as ViewModel itself, so
        // the cast to T holds.
        if (modelClass.isAssignableFrom(ChatViewModel::class.java)) {
            return ChatViewModel(application, shakeReport, chatMessageSender, sessionProvider, userRepository) as T
        }

        // Any other requested class fails immediately instead of returning a mismatched type.
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}

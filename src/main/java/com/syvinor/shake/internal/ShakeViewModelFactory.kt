/*
 * Hands the ViewModel machinery a HomeViewModel built from the application and the nullable
 * components given at construction; each create call makes a new instance over the same
 * components.
 */
package com.syvinor.shake.internal

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the report screen's HomeViewModel from the SDK's registered components. */
internal class ShakeViewModelFactory(
    private val application: Application,
    private val ticketMapper: TicketMapper?,
    private val ticketItemMapper: TicketItemMapper?,
    private val fetchTicketsUseCase: FetchTicketsUseCase?,
    private val ticketFlowUseCase: TicketFlowUseCase?,
    private val homeActionsRepository: HomeActionsRepository?,
    private val observeUserUseCase: ObserveUserUseCase?,
    private val reportGenerationTask: ReportGenerationTask?,
) : ViewModelProvider.Factory {

    /**
     * The requested class is not checked: a HomeViewModel is always returned and cast, so callers
     * must ask only for HomeViewModel or the cast fails where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        HomeViewModel(
            application,
            ticketMapper,
            ticketItemMapper,
            fetchTicketsUseCase,
            ticketFlowUseCase,
            homeActionsRepository,
            observeUserUseCase,
            reportGenerationTask,
        ) as T
}

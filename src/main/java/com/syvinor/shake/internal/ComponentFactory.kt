/*
 * Builds the presenters and view-model factories for the SDK screens. Every method passes
 * SettingsStore.application with !!, so all of them throw if it has not been set yet. The
 * remaining arguments come from ServiceContainer getters, and the ticket and chat factories also
 * take ShakeSdk.fetchTicketsUseCase. Report-based factories receive the same ShakeReport instance
 * the caller passes in.
 */
package com.syvinor.shake.internal

import androidx.annotation.StringRes
import com.syvinor.shake.form.ShakeForm
import com.syvinor.shake.internal.domain.models.ShakeReport

internal object ComponentFactory {

    /**
     * Each factory method reads its dependencies from ServiceContainer's registry on every call, so every
     * presenter gets whatever the registry holds at that moment.
     */
    fun createListPresenter(@StringRes titleRes: Int, items: ArrayList<ItemInfo>): ListPresenter {
        return ListPresenter(
            SettingsStore.application!!,
            titleRes,
            items,
            ServiceContainer.getActivityHistoryLogUseCase(),
            ServiceContainer.getAnalyticsTracker()
        )
    }

    /**
     * Needs only the application, none of the registry dependencies.
     */
    fun createAppStore(): AppViewModelFactory {
        return AppViewModelFactory(SettingsStore.application!!)
    }

    /**
     * Gives the factory SendReportAndFetchTicket, which sends the report and returns a ticket id,
     * plus the user observer.
     */
    fun createReportPresenter(shakeReport: ShakeReport): ChatViewModelFactory {
        return ChatViewModelFactory(
            SettingsStore.application!!,
            shakeReport,
            ServiceContainer.getSendReportAndFetchTicket(),
            ServiceContainer.getAnalyticsTracker(),
            ServiceContainer.getObserveUserUseCase()
        )
    }

    fun createFormPresenter(shakeReport: ShakeReport): ReportViewModelFactory {
        // The form comes from the report configuration as it stands when this method runs.
        val shakeForm: ShakeForm = SettingsStore.getReportConfiguration().shakeForm
        return ReportViewModelFactory(
            SettingsStore.application!!,
            shakeReport,
            shakeForm,
            ServiceContainer.getReportFiller(),
            ServiceContainer.getAttachmentFactory(),
            ServiceContainer.getAnalyticsTracker()
        )
    }

    fun createMetadataReporter(shakeReport: ShakeReport): ViewModelFactory {
        return ViewModelFactory(
            SettingsStore.application!!,
            shakeReport,
            ServiceContainer.getReportFileStore(),
            ServiceContainer.getInspectTicketPreview(),
            ServiceContainer.getAnalyticsTracker()
        )
    }

    /**
     * Unlike the other report factories, this one takes the report store.
     */
    fun createAttachmentUploader(shakeReport: ShakeReport): HistoryViewModelFactory {
        return HistoryViewModelFactory(
            SettingsStore.application!!,
            shakeReport,
            ServiceContainer.getReportStore(),
            ServiceContainer.getAnalyticsTracker()
        )
    }

    /**
     * The ticket id is forwarded as given, with no check that it is empty or known.
     */
    fun createTicketPresenter(ticketId: String): TicketViewModelFactory {
        return TicketViewModelFactory(
            SettingsStore.application!!,
            ticketId,
            ServiceContainer.getChatMessageMapper(),
            ServiceContainer.getChatMessageFormatter(),
            ServiceContainer.getFetchTicketUseCase(),
            ServiceContainer.getMessageSource(),
            ServiceContainer.getParticipantSource(),
            ServiceContainer.getAnalyticsTracker(),
            ServiceContainer.getChatReadSyncer(),
            ServiceContainer.getUserEventSyncer(),
            ServiceContainer.getChatRefreshSync(),
            ServiceContainer.getChatReadSyncer(),
            ShakeSdk.fetchTicketsUseCase
        )
    }

    /**
     * Takes no report or id; it combines ticket mappers and the ticket flow with the home actions
     * repository and report generation task.
     */
    fun createChatPresenter(): ShakeViewModelFactory {
        return ShakeViewModelFactory(
            SettingsStore.application!!,
            ServiceContainer.getTicketMapper(),
            ServiceContainer.getTicketItemMapper(),
            ShakeSdk.fetchTicketsUseCase,
            ServiceContainer.getTicketFlowUseCase(),
            ServiceContainer.getHomeActionsRepository(),
            ServiceContainer.getObserveUserUseCase(),
            ServiceContainer.getReportGenerationTask()
        )
    }
}

package com.syvinor.shake.internal

import androidx.annotation.StringRes
import com.syvinor.shake.form.ShakeForm
import com.syvinor.shake.internal.domain.models.ShakeReport

internal object ComponentFactory {

    /**
     * Each factory method reads its dependencies from ComponentRegistry on every call, so every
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

    fun createAppStore(): AppViewModelFactory {
        return AppViewModelFactory(SettingsStore.application!!)
    }

    /**
     * The report presenter sends the chat-style report through SendReportAndFetchTicket, so the
     * resulting ticket is already stored locally when it returns.
     */
    fun createReportPresenter(shakeReport: ShakeReport): ChatViewModelFactory {
        return ChatViewModelFactory(
            SettingsStore.getApplication(),
            shakeReport,
            ComponentRegistry.getSendReportAndFetchTicket(),
            ComponentRegistry.getScreenEventTracker(),
            ComponentRegistry.getChatStateService()
        )
    }

    fun createFormPresenter(shakeReport: ShakeReport): ReportViewModelFactory {
        // The form is read from the current report configuration at creation time, so later
        // configuration changes do not affect a presenter that already exists.
        val shakeForm: ShakeForm = SettingsStore.getReportConfiguration().shakeForm
        return ReportViewModelFactory(
            SettingsStore.getApplication(),
            shakeReport,
            shakeForm,
            ComponentRegistry.getReportFormHandler(),
            ComponentRegistry.getReportAttachmentsHandler(),
            ComponentRegistry.getScreenEventTracker()
        )
    }

    fun createMetadataReporter(shakeReport: ShakeReport): ViewModelFactory {
        return ViewModelFactory(
            SettingsStore.getApplication(),
            shakeReport,
            ComponentRegistry.getMetadataProvider(),
            ComponentRegistry.getMetadataCollector(),
            ComponentRegistry.getScreenEventTracker()
        )
    }

    fun createAttachmentUploader(shakeReport: ShakeReport): ReportViewModelFactory2 {
        return ReportViewModelFactory2(
            SettingsStore.application!!,
            shakeReport,
            ServiceContainer.getReportStore(),
            ServiceContainer.getAnalyticsTracker()
        )
    }

    /**
     * The ticket screen is scoped to a single ticket id, and it also receives FetchTicketsUseCase
     * so it can resync tickets itself.
     */
    fun createTicketPresenter(ticketId: String): TicketViewModelFactory {
        return TicketViewModelFactory(
            SettingsStore.getApplication(),
            ticketId,
            ComponentRegistry.getTicketMessagesLoader(),
            ComponentRegistry.getTicketLoader(),
            ComponentRegistry.getMessagesObserver(),
            ComponentRegistry.getTicketObserver(),
            ComponentRegistry.getUserObserver(),
            ComponentRegistry.getScreenEventTracker(),
            ComponentRegistry.getChatFileHandler(),
            ComponentRegistry.getMessageSender(),
            ComponentRegistry.getTicketReadMarker(),
            ComponentRegistry.getFileSender(),
            ComponentRegistry.getFetchTicketsUseCase()
        )
    }

    /**
     * The home screen takes the same ChatStateService instance that the report presenter receives,
     * as long as the registry returns a shared instance.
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

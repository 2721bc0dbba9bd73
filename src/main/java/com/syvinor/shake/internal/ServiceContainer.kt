/*
 * Builds five stores from the Application for each container instance. Its companion holds a
 * process-wide registry that maps each component's runtime class to the component. register writes
 * to that map, and the typed getters read from it by a fixed class. A lookup finds a component
 * only when the registered object's concrete class is exactly the class being asked for, so an
 * implementation registered under its own subclass is not returned by a getter for its supertype.
 */
package com.syvinor.shake.internal

import android.app.Application
import androidx.lifecycle.ViewModelStore
import com.syvinor.shake.internal.shake.theme.ShakeThemeLoader
import java.util.concurrent.ConcurrentHashMap

internal class ServiceContainer(application: Application) {
    /**
     * Each store is constructed as soon as the container is, from the same Application.
     */
    val shakePrefs: SettingsPrefs = SettingsPrefs(application)
    val sessionStore: ApiKeyStorage = ApiKeyStorage(application)
    val cacheStore: CacheStore = CacheStore(application)
    val chatStore: ChatStore = ChatStore(application)
    val accountStore: AccountStore = AccountStore(application)

    /**
     * The SDK's static registry: Shake.start registers each component it builds, one per class (a
     * later one of the same class replaces the earlier), and the facade and the report screen
     * look them up; every lookup is null before start.
     */
    companion object {
        // A concurrent map lets components be registered and looked up from different threads
        // without extra locking.
        private val components = ConcurrentHashMap<Class<*>, Any>()

        @JvmStatic
        fun register(component: Any) {
            // The key is the concrete runtime class, not any interface or supertype the component
            // has.
            components[component.javaClass] = component
            // The themed views and the static logger read these from ShakeSdk.
            if (component is ShakeThemeLoader) ShakeSdk.themeLoader = component
        }

        // The cast cannot fail, because a value is only ever stored under its own class; an absent
        // key gives null.
        private fun <T> find(type: Class<T>): T? = components[type]?.let { type.cast(it) }

        // Each getter below repeats the lookup on every call, so a component registered later is
        // seen by the next call.
        @JvmStatic fun getFeatureFlagProvider(): FeatureFlagProvider? = find(FeatureFlagProvider::class.java)
        @JvmStatic fun getNotificationFilter(): NotificationFilter? = find(NotificationFilter::class.java)
        @JvmStatic fun getLogEventSender(): LogEventSender? = find(LogEventSender::class.java)
        @JvmStatic fun getNetworkRequestRecorder(): NetworkRequestRecorder? = find(NetworkRequestRecorder::class.java)
        @JvmStatic fun getNotificationSender(): NotificationSender? = find(NotificationSender::class.java)
        @JvmStatic fun getPushTokenUpdater(): PushTokenUpdater? = find(PushTokenUpdater::class.java)
        @JvmStatic fun getTouchTracker(): TouchTracker? = find(TouchTracker::class.java)
        @JvmStatic fun getUserSessionManager(): UserSessionManager? = find(UserSessionManager::class.java)
        @JvmStatic fun getErrorReporter(): ErrorReporter? = find(ErrorReporter::class.java)
        @JvmStatic fun getInspectTicketPreview(): InspectTicketPreviewUseCase? = find(InspectTicketPreviewUseCase::class.java)
        // Read by the activity history screens (ComponentFactory.createListPresenter, createAttachmentUploader).
        @JvmStatic fun getActivityHistoryLogUseCase(): ActivityHistoryLogUseCase? = find(ActivityHistoryLogUseCase::class.java)
        @JvmStatic fun getAnalyticsTracker(): AnalyticsTracker? = find(AnalyticsTracker::class.java)
        @JvmStatic fun getReportStore(): ReportStore? = find(ReportStore::class.java)
        // Read by the report configuration (a threshold set after start).
        @JvmStatic fun getShakeModule(): ShakeModule? = find(ShakeModule::class.java)

        // The activity callbacks that start registers; startFromWrapper replays the first
        // activity's start and resume to them.
        @JvmStatic fun getActivityLifecycleTracker(): ActivityLifecycleAdapter? = find(ActivityLifecycleTracker::class.java)
        // Like the one above, these look up their concrete observer class but return the object
        // typed as ActivityLifecycleAdapter, so callers see only the adapter's callbacks.
        @JvmStatic fun getActivityTouchObserver(): ActivityLifecycleAdapter? = find(ActivityTouchObserver::class.java)
        @JvmStatic fun getScreenRecordingObserver(): ActivityLifecycleAdapter? = find(ScreenRecordingObserver::class.java)
        @JvmStatic fun getCrashHandler(): ActivityLifecycleAdapter? = find(CrashHandler::class.java)
        @JvmStatic fun getScreenCaptureObserver(): ActivityLifecycleAdapter? = find(ScreenCaptureObserver::class.java)
        @JvmStatic fun getAppVisibilityTracker(): ActivityLifecycleAdapter? = find(AppVisibilityTracker::class.java)
        @JvmStatic fun getActivityEventsObserver(): ActivityLifecycleAdapter? = find(ActivityEventsObserver::class.java)

        // Read by the report screen.
        @JvmStatic val invocationData: ShakeInvocationData? get() = find(ShakeInvocationData::class.java)
        // The ViewModelStore is registered like any other component, so the view models kept in it
        // are shared by every reader until another store replaces it.
        @JvmStatic val viewModelStore: ViewModelStore? get() = find(ViewModelStore::class.java)
        // These properties use custom getters, so each read performs a new lookup rather than
        // caching the first result.
        @JvmStatic val screenRecordingManager: ScreenRecordingManager? get() = find(ScreenRecordingManager::class.java)

        // Read by the report screen's home (ComponentFactory.createChatPresenter).
        @JvmStatic fun getTicketMapper(): TicketMapper? = find(TicketMapper::class.java)
        @JvmStatic fun getTicketItemMapper(): TicketItemMapper? = find(TicketItemMapper::class.java)
        @JvmStatic fun getTicketFlowUseCase(): TicketFlowUseCase? = find(TicketFlowUseCase::class.java)
        @JvmStatic fun getHomeActionsRepository(): HomeActionsRepository? = find(HomeActionsRepository::class.java)
        @JvmStatic fun getObserveUserUseCase(): ObserveUserUseCase? = find(ObserveUserUseCase::class.java)
        @JvmStatic fun getReportGenerationTask(): ReportGenerationTask? = find(ReportGenerationTask::class.java)

        // Read by the facade (show, chat notifications, silent reports) and the report screens' factories.
        @JvmStatic fun getScreenHandler(): ScreenHandler? = find(ScreenHandler::class.java)
        // These two split chat notifications: one is looked up for handling a notification and the
        // other for handling its tap.
        @JvmStatic fun getChatNotificationHandler(): ChatNotificationHandler? = find(ChatNotificationHandler::class.java)
        @JvmStatic fun getChatNotificationTapHandler(): ChatNotificationTapHandler? = find(ChatNotificationTapHandler::class.java)
        @JvmStatic fun getSilentReportSender(): SilentReportSender? = find(SilentReportSender::class.java)
        @JvmStatic fun getReportFiller(): ReportFiller? = find(ReportFiller::class.java)
        @JvmStatic fun getAttachmentFactory(): AttachmentFactory? = find(AttachmentFactory::class.java)
        @JvmStatic fun getReportFileStore(): ReportFileStore? = find(ReportFileStore::class.java)
        @JvmStatic fun getSendReportAndFetchTicket(): SendReportAndFetchTicket? = find(SendReportAndFetchTicket::class.java)
        @JvmStatic fun getChatMessageMapper(): ChatMessageMapper? = find(ChatMessageMapper::class.java)
        @JvmStatic fun getChatMessageFormatter(): ChatMessageFormatter? = find(ChatMessageFormatter::class.java)
        @JvmStatic fun getFetchTicketUseCase(): FetchTicketUseCase? = find(FetchTicketUseCase::class.java)
        @JvmStatic fun getMessageSource(): MessageSource? = find(MessageSource::class.java)
        @JvmStatic fun getParticipantSource(): ParticipantSource? = find(ParticipantSource::class.java)
        @JvmStatic fun getChatReadSyncer(): ChatReadSyncer? = find(ChatReadSyncer::class.java)
        @JvmStatic fun getUserEventSyncer(): UserEventSyncer? = find(UserEventSyncer::class.java)
        @JvmStatic fun getChatRefreshSync(): ChatRefreshSync? = find(ChatRefreshSync::class.java)
    }
}

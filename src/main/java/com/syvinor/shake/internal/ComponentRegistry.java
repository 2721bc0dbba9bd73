/*
 * Process-wide holder of shared collaborators, each kept in a private static field that its setter
 * fills and that, for many of them, a static getter reads. Every field starts null and stays null
 * until its setter runs, so wiring code must call the setters before anything uses the getters; a
 * getter called first returns null. Setters overwrite without any check, so the latest call wins
 * and a null argument clears the entry. No field is volatile or guarded by a lock, so visibility
 * across threads depends on how callers order their setting and reading.
 */
package com.syvinor.shake.internal;

import androidx.lifecycle.ViewModelStore;

import com.syvinor.shake.internal.shake.theme.ShakeThemeLoader;

/**
 * Final, with a private constructor, so it cannot be subclassed and INSTANCE is the only object;
 * all behavior lives in static members.
 */
public final class ComponentRegistry {

    /**
     * Every field here is a private static, and its setter is the only code in this class that
     * writes it. Apart from ShakeThemeLoader and ViewModelStore, the field types have no import,
     * so they resolve to this same package.
     */
    private static AppLifecycleListener appLifecycleListener;

    private static ActivityHistoryLogUseCase activityHistoryLogUseCase;

    private static AppState appState;

    private static InspectTicketPreviewUseCase inspectTicketPreviewUseCase;

    private static ScreenCapturer screenCapturer;

    private static UnreadCountObserver unreadCountObserver;

    private static ReportSender reportSender;

    /**
     * The only registered type taken from the theme subpackage, hence its separate import.
     */
    private static ShakeThemeLoader themeLoader;

    private static NotificationFilter notificationFilter;

    private static SensitiveDataRedactor sensitiveDataRedactor;

    private static ScreenshotObfuscator screenshotObfuscator;

    private static ScreenProvider screenProvider;

    private static ErrorReporter errorReporter;

    private static CrashHandler crashHandler;

    private static ScreenRecordingManager screenRecordingManager;

    private static AttachmentStore attachmentStore;

    private static ScreenHandler screenHandler;

    private static ReportFiller reportFiller;

    private static AttachmentFactory attachmentFactory;

    /**
     * An androidx ViewModelStore, which keeps ViewModels until clear() is called on it. The single
     * store set here is handed to every caller of getProcessLifecycle.
     */
    private static ViewModelStore processLifecycle;

    private static PreferenceStore preferenceStore;

    private static NetworkTypeMapper networkTypeMapper;

    private static ModelMapper modelMapper;

    private static ShakeDetector shakeDetector;

    private static ActionLogger actionLogger;

    private static CrashEvents crashEvents;

    private static WifiMonitor wifiMonitor;

    private static TicketMapper ticketMapper;

    private static TicketItemMapper ticketItemMapper;

    private static FetchTicketsUseCase fetchTicketsUseCase;

    private static ShakeReportUploadUseCase shakeReportUploadUseCase;

    private static RegistryComponent registryComponent;

    private static SendReportAndFetchTicket sendReportAndFetchTicket;

    private static ServiceContainer serviceContainer;

    private static ImageLoader imageLoader;

    private static AppRepository appRepository;

    private static AppLaunchUseCase appLaunchUseCase;

    private static UserRepository userRepository;

    private static ClipboardHelper clipboardHelper;

    private static TicketRepository ticketRepository;

    private static MessageStore messageStore;

    private static ReportManager reportManager;

    private static PollingTimer pollingTimer;

    private static AuthToken authToken;

    private static AnalyticsTracker analyticsTracker;

    private static SystemEventDispatcher systemEventDispatcher;

    private static ChatNotificationTapHandler chatNotificationTapHandler;

    private static TouchTracker touchTracker;

    private static ChatNotificationHandler chatNotificationHandler;

    private static ActivityTouchObserver activityTouchObserver;

    private static SettingsHolder settingsHolder;

    private static NetworkRequestRecorder networkRequestRecorder;

    private static ReportFileStore reportFileStore;

    private static ActivityEventsManager activityEventsManager;

    private static FetchTicketUseCase fetchTicketUseCase;

    private static NotificationSender notificationSender;

    private static TicketFlowUseCase ticketFlowUseCase;

    private static ShakeModule shakeModule;

    private static HomeActionsRepository homeActionsRepository;

    private static SilentReportSender silentReportSender;

    private static GetCurrentTicketIdUseCase getCurrentTicketIdUseCase;

    private static ShakeInvocationData shakeInvocationData;

    private static ObserveUserUseCase observeUserUseCase;

    private static ReportCollector reportCollector;

    private static StorageHelper storageHelper;

    private static ShakeListener shakeListener;

    private static EventQueue eventQueue;

    private static LogEventSender logEventSender;

    private static UpdateUserUseCase updateUserUseCase;

    private static ConsoleLogsManager consoleLogsManager;

    private static UpdateUserMetadataUseCase updateUserMetadataUseCase;

    private static StringSupplier stringSupplier;

    private static UserSessionManager userSessionManager;

    private static FeatureFlagProvider featureFlagProvider;

    private static PushTokenUpdater pushTokenUpdater;

    private static DataEncryptor dataEncryptor;

    private static UserSyncUseCase userSyncUseCase;

    private static ScreenCaptureObserver screenCaptureObserver;

    private static ReportGenerationTask reportGenerationTask;

    private static UserProfile userProfile;

    private static ReportStore reportStore;

    /**
     * Getters and setters are static and reached through the class name; INSTANCE holds no state
     * and only gives callers that need an object one shared reference.
     */
    public static final ComponentRegistry INSTANCE = new ComponentRegistry();

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private ComponentRegistry() {
    }

    /**
     * Like every getter here, it returns the stored reference itself rather than a copy, so a
     * state change made through it is seen by all other callers.
     */
    public static final TicketMapper getTicketMapper() {
        return ticketMapper;
    }

    public static final NotificationFilter getNotificationFilter() {
        return notificationFilter;
    }

    public static final AppLaunchUseCase getAppLaunchUseCase() {
        return appLaunchUseCase;
    }

    public static final ReportManager getReportManager() {
        return reportManager;
    }

    public static final UserProfile getUserProfile() {
        return userProfile;
    }

    public static final ScreenRecordingManager getScreenRecordingManager() {
        return screenRecordingManager;
    }

    public static final AttachmentStore getAttachmentStore() {
        return attachmentStore;
    }

    public static final ScreenCaptureObserver getScreenCaptureObserver() {
        return screenCaptureObserver;
    }

    public static final ClipboardHelper getClipboardHelper() {
        return clipboardHelper;
    }

    public static final PollingTimer getPollingTimer() {
        return pollingTimer;
    }

    public static final SensitiveDataRedactor getSensitiveDataRedactor() {
        return sensitiveDataRedactor;
    }

    public static final ShakeInvocationData getShakeInvocationData() {
        return shakeInvocationData;
    }

    public static final ShakeModule getShakeModule() {
        return shakeModule;
    }

    /**
     * Callers that read the container before a later setServiceContainer call keep the old
     * reference; only calls made afterwards see the new one.
     */
    public static final ServiceContainer getServiceContainer() {
        return serviceContainer;
    }

    public static final ScreenHandler getScreenHandler() {
        return screenHandler;
    }

    public static final ReportFiller getReportFiller() {
        return reportFiller;
    }

    /**
     * The one getter typed from the theme subpackage; it returns whatever setThemeLoader last
     * stored.
     */
    public static final ShakeThemeLoader getThemeLoader() {
        return themeLoader;
    }

    public static final ChatNotificationHandler getChatNotificationHandler() {
        return chatNotificationHandler;
    }

    public static final SilentReportSender getSilentReportSender() {
        return silentReportSender;
    }

    public static final SendReportAndFetchTicket getSendReportAndFetchTicket() {
        return sendReportAndFetchTicket;
    }

    public static final ReportGenerationTask getReportGenerationTask() {
        return reportGenerationTask;
    }

    public static final MessageStore getMessageStore() {
        return messageStore;
    }

    public static final SystemEventDispatcher getSystemEventDispatcher() {
        return systemEventDispatcher;
    }

    public static final ChatNotificationTapHandler getChatNotificationTapHandler() {
        return chatNotificationTapHandler;
    }

    public static final TicketItemMapper getTicketItemMapper() {
        return ticketItemMapper;
    }

    public static final TicketRepository getTicketRepository() {
        return ticketRepository;
    }

    /**
     * Setters have no guard against a second call: a repeat call replaces the first value for all
     * later reads, and a null argument resets the field to its starting state.
     */
    public static final void setRegistryComponent(RegistryComponent registryComponent) {
        ComponentRegistry.registryComponent = registryComponent;
    }

    public static final ActivityTouchObserver getActivityTouchObserver() {
        return activityTouchObserver;
    }

    public static final AttachmentFactory getAttachmentFactory() {
        return attachmentFactory;
    }

    public static final TouchTracker getTouchTracker() {
        return touchTracker;
    }

    public static final ShakeListener getShakeListener() {
        return shakeListener;
    }

    public static final PushTokenUpdater getPushTokenUpdater() {
        return pushTokenUpdater;
    }

    public static final InspectTicketPreviewUseCase getInspectTicketPreviewUseCase() {
        return inspectTicketPreviewUseCase;
    }

    public static final UserSessionManager getUserSessionManager() {
        return userSessionManager;
    }

    public static final CrashEvents getCrashEvents() {
        return crashEvents;
    }

    public static final ActivityHistoryLogUseCase getActivityHistoryLogUseCase() {
        return activityHistoryLogUseCase;
    }

    public static final ActionLogger getActionLogger() {
        return actionLogger;
    }

    public static final ReportStore getReportStore() {
        return reportStore;
    }

    public static final ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static final CrashHandler getCrashHandler() {
        return crashHandler;
    }

    public static final ErrorReporter getErrorReporter() {
        return errorReporter;
    }

    public static final FeatureFlagProvider getFeatureFlagProvider() {
        return featureFlagProvider;
    }

    public static final FetchTicketsUseCase getFetchTicketsUseCase() {
        return fetchTicketsUseCase;
    }

    public static final ReportFileStore getReportFileStore() {
        return reportFileStore;
    }

    public static final AnalyticsTracker getAnalyticsTracker() {
        return analyticsTracker;
    }

    public static final ReportSender getReportSender() {
        return reportSender;
    }

    public static final DataEncryptor getDataEncryptor() {
        return dataEncryptor;
    }

    public static final UnreadCountObserver getUnreadCountObserver() {
        return unreadCountObserver;
    }

    public static final LogEventSender getLogEventSender() {
        return logEventSender;
    }

    public static final NetworkRequestRecorder getNetworkRequestRecorder() {
        return networkRequestRecorder;
    }

    /**
     * Hands out the shared ViewModelStore; a caller that clears it empties it for every other
     * holder of the same reference.
     */
    public static final ViewModelStore getProcessLifecycle() {
        return processLifecycle;
    }

    public static final NotificationSender getNotificationSender() {
        return notificationSender;
    }

    public static final SettingsHolder getSettingsHolder() {
        return settingsHolder;
    }

    public static final GetCurrentTicketIdUseCase getGetCurrentTicketIdUseCase() {
        return getCurrentTicketIdUseCase;
    }

    public static final HomeActionsRepository getHomeActionsRepository() {
        return homeActionsRepository;
    }

    public static final FetchTicketUseCase getFetchTicketUseCase() {
        return fetchTicketUseCase;
    }

    public static final TicketFlowUseCase getTicketFlowUseCase() {
        return ticketFlowUseCase;
    }

    public static final ObserveUserUseCase getObserveUserUseCase() {
        return observeUserUseCase;
    }

    /**
     * Plain assignment with no null check; existing holders of the previous container are not told
     * about the change.
     */
    public static final void setServiceContainer(ServiceContainer serviceContainer) {
        ComponentRegistry.serviceContainer = serviceContainer;
    }

    public static final void setAppRepository(AppRepository appRepository) {
        ComponentRegistry.appRepository = appRepository;
    }

    public static final void setUserRepository(UserRepository userRepository) {
        ComponentRegistry.userRepository = userRepository;
    }

    public static final void setTicketRepository(TicketRepository ticketRepository) {
        ComponentRegistry.ticketRepository = ticketRepository;
    }

    public static final void setReportManager(ReportManager reportManager) {
        ComponentRegistry.reportManager = reportManager;
    }

    public static final void setAuthToken(AuthToken authToken) {
        ComponentRegistry.authToken = authToken;
    }

    public static final void setSystemEventDispatcher(SystemEventDispatcher systemEventDispatcher) {
        ComponentRegistry.systemEventDispatcher = systemEventDispatcher;
    }

    public static final void setTouchTracker(TouchTracker touchTracker) {
        ComponentRegistry.touchTracker = touchTracker;
    }

    public static final void setActivityTouchObserver(ActivityTouchObserver activityTouchObserver) {
        ComponentRegistry.activityTouchObserver = activityTouchObserver;
    }

    public static final void setNetworkRequestRecorder(NetworkRequestRecorder networkRequestRecorder) {
        ComponentRegistry.networkRequestRecorder = networkRequestRecorder;
    }

    public static final void setActivityEventsManager(ActivityEventsManager activityEventsManager) {
        ComponentRegistry.activityEventsManager = activityEventsManager;
    }

    public static final void setNotificationSender(NotificationSender notificationSender) {
        ComponentRegistry.notificationSender = notificationSender;
    }

    public static final void setShakeModule(ShakeModule shakeModule) {
        ComponentRegistry.shakeModule = shakeModule;
    }

    public static final void setSilentReportSender(SilentReportSender silentReportSender) {
        ComponentRegistry.silentReportSender = silentReportSender;
    }

    public static final void setShakeInvocationData(ShakeInvocationData shakeInvocationData) {
        ComponentRegistry.shakeInvocationData = shakeInvocationData;
    }

    public static final void setReportCollector(ReportCollector reportCollector) {
        ComponentRegistry.reportCollector = reportCollector;
    }

    public static final void setShakeListener(ShakeListener shakeListener) {
        ComponentRegistry.shakeListener = shakeListener;
    }

    public static final void setLogEventSender(LogEventSender logEventSender) {
        ComponentRegistry.logEventSender = logEventSender;
    }

    public static final void setConsoleLogsManager(ConsoleLogsManager consoleLogsManager) {
        ComponentRegistry.consoleLogsManager = consoleLogsManager;
    }

    public static final void setStringSupplier(StringSupplier stringSupplier) {
        ComponentRegistry.stringSupplier = stringSupplier;
    }

    public static final void setFeatureFlagProvider(FeatureFlagProvider featureFlagProvider) {
        ComponentRegistry.featureFlagProvider = featureFlagProvider;
    }

    public static final void setDataEncryptor(DataEncryptor dataEncryptor) {
        ComponentRegistry.dataEncryptor = dataEncryptor;
    }

    public static final void setScreenCaptureObserver(ScreenCaptureObserver screenCaptureObserver) {
        ComponentRegistry.screenCaptureObserver = screenCaptureObserver;
    }

    public static final void setUserProfile(UserProfile userProfile) {
        ComponentRegistry.userProfile = userProfile;
    }

    public static final void setAppLifecycleListener(AppLifecycleListener appLifecycleListener) {
        ComponentRegistry.appLifecycleListener = appLifecycleListener;
    }

    /**
     * Reads the value that setAppState stores.
     */
    public static final AppState getAppState() {
        return appState;
    }

    public static final void setAppState(AppState appState) {
        ComponentRegistry.appState = appState;
    }

    public static final void setScreenCapturer(ScreenCapturer screenCapturer) {
        ComponentRegistry.screenCapturer = screenCapturer;
    }

    public static final void setReportSender(ReportSender reportSender) {
        ComponentRegistry.reportSender = reportSender;
    }

    public static final void setNotificationFilter(NotificationFilter notificationFilter) {
        ComponentRegistry.notificationFilter = notificationFilter;
    }

    public static final void setSensitiveDataRedactor(SensitiveDataRedactor sensitiveDataRedactor) {
        ComponentRegistry.sensitiveDataRedactor = sensitiveDataRedactor;
    }

    public static final void setScreenshotObfuscator(ScreenshotObfuscator screenshotObfuscator) {
        ComponentRegistry.screenshotObfuscator = screenshotObfuscator;
    }

    public static final void setScreenProvider(ScreenProvider screenProvider) {
        ComponentRegistry.screenProvider = screenProvider;
    }

    public static final void setErrorReporter(ErrorReporter errorReporter) {
        ComponentRegistry.errorReporter = errorReporter;
    }

    public static final void setCrashHandler(CrashHandler crashHandler) {
        ComponentRegistry.crashHandler = crashHandler;
    }

    public static final void setScreenRecordingManager(ScreenRecordingManager screenRecordingManager) {
        ComponentRegistry.screenRecordingManager = screenRecordingManager;
    }

    public static final void setAttachmentStore(AttachmentStore attachmentStore) {
        ComponentRegistry.attachmentStore = attachmentStore;
    }

    public static final void setScreenHandler(ScreenHandler screenHandler) {
        ComponentRegistry.screenHandler = screenHandler;
    }

    public static final void setReportFiller(ReportFiller reportFiller) {
        ComponentRegistry.reportFiller = reportFiller;
    }

    public static final void setAttachmentFactory(AttachmentFactory attachmentFactory) {
        ComponentRegistry.attachmentFactory = attachmentFactory;
    }

    /**
     * Replacing the store does not clear the old one, so any ViewModels in it stay there for
     * holders of the previous reference.
     */
    public static final void setProcessLifecycle(ViewModelStore processLifecycle) {
        ComponentRegistry.processLifecycle = processLifecycle;
    }

    public static final void setPreferenceStore(PreferenceStore preferenceStore) {
        ComponentRegistry.preferenceStore = preferenceStore;
    }

    public static final void setNetworkTypeMapper(NetworkTypeMapper networkTypeMapper) {
        ComponentRegistry.networkTypeMapper = networkTypeMapper;
    }

    public static final void setModelMapper(ModelMapper modelMapper) {
        ComponentRegistry.modelMapper = modelMapper;
    }

    public static final void setShakeDetector(ShakeDetector shakeDetector) {
        ComponentRegistry.shakeDetector = shakeDetector;
    }

    public static final void setActionLogger(ActionLogger actionLogger) {
        ComponentRegistry.actionLogger = actionLogger;
    }

    public static final void setCrashEvents(CrashEvents crashEvents) {
        ComponentRegistry.crashEvents = crashEvents;
    }

    public static final void setWifiMonitor(WifiMonitor wifiMonitor) {
        ComponentRegistry.wifiMonitor = wifiMonitor;
    }

    public static final void setTicketMapper(TicketMapper ticketMapper) {
        ComponentRegistry.ticketMapper = ticketMapper;
    }

    public static final void setTicketItemMapper(TicketItemMapper ticketItemMapper) {
        ComponentRegistry.ticketItemMapper = ticketItemMapper;
    }

    public static final void setFetchTicketsUseCase(FetchTicketsUseCase fetchTicketsUseCase) {
        ComponentRegistry.fetchTicketsUseCase = fetchTicketsUseCase;
    }

    public static final void setShakeReportUploadUseCase(ShakeReportUploadUseCase shakeReportUploadUseCase) {
        ComponentRegistry.shakeReportUploadUseCase = shakeReportUploadUseCase;
    }

    public static final void setSendReportAndFetchTicket(SendReportAndFetchTicket sendReportAndFetchTicket) {
        ComponentRegistry.sendReportAndFetchTicket = sendReportAndFetchTicket;
    }

    public static final void setImageLoader(ImageLoader imageLoader) {
        ComponentRegistry.imageLoader = imageLoader;
    }

    public static final void setAppLaunchUseCase(AppLaunchUseCase appLaunchUseCase) {
        ComponentRegistry.appLaunchUseCase = appLaunchUseCase;
    }

    public static final void setClipboardHelper(ClipboardHelper clipboardHelper) {
        ComponentRegistry.clipboardHelper = clipboardHelper;
    }

    public static final void setMessageStore(MessageStore messageStore) {
        ComponentRegistry.messageStore = messageStore;
    }

    public static final void setPollingTimer(PollingTimer pollingTimer) {
        ComponentRegistry.pollingTimer = pollingTimer;
    }

    public static final void setAnalyticsTracker(AnalyticsTracker analyticsTracker) {
        ComponentRegistry.analyticsTracker = analyticsTracker;
    }

    public static final void setChatNotificationTapHandler(ChatNotificationTapHandler chatNotificationTapHandler) {
        ComponentRegistry.chatNotificationTapHandler = chatNotificationTapHandler;
    }

    public static final void setChatNotificationHandler(ChatNotificationHandler chatNotificationHandler) {
        ComponentRegistry.chatNotificationHandler = chatNotificationHandler;
    }

    public static final void setSettingsHolder(SettingsHolder settingsHolder) {
        ComponentRegistry.settingsHolder = settingsHolder;
    }

    public static final void setReportFileStore(ReportFileStore reportFileStore) {
        ComponentRegistry.reportFileStore = reportFileStore;
    }

    public static final void setFetchTicketUseCase(FetchTicketUseCase fetchTicketUseCase) {
        ComponentRegistry.fetchTicketUseCase = fetchTicketUseCase;
    }

    public static final void setTicketFlowUseCase(TicketFlowUseCase ticketFlowUseCase) {
        ComponentRegistry.ticketFlowUseCase = ticketFlowUseCase;
    }

    public static final void setHomeActionsRepository(HomeActionsRepository homeActionsRepository) {
        ComponentRegistry.homeActionsRepository = homeActionsRepository;
    }

    public static final void setGetCurrentTicketIdUseCase(GetCurrentTicketIdUseCase getCurrentTicketIdUseCase) {
        ComponentRegistry.getCurrentTicketIdUseCase = getCurrentTicketIdUseCase;
    }

    public static final void setObserveUserUseCase(ObserveUserUseCase observeUserUseCase) {
        ComponentRegistry.observeUserUseCase = observeUserUseCase;
    }

    public static final void setStorageHelper(StorageHelper storageHelper) {
        ComponentRegistry.storageHelper = storageHelper;
    }

    public static final void setEventQueue(EventQueue eventQueue) {
        ComponentRegistry.eventQueue = eventQueue;
    }

    public static final void setUpdateUserUseCase(UpdateUserUseCase updateUserUseCase) {
        ComponentRegistry.updateUserUseCase = updateUserUseCase;
    }

    public static final void setUpdateUserMetadataUseCase(UpdateUserMetadataUseCase updateUserMetadataUseCase) {
        ComponentRegistry.updateUserMetadataUseCase = updateUserMetadataUseCase;
    }

    public static final void setUserSessionManager(UserSessionManager userSessionManager) {
        ComponentRegistry.userSessionManager = userSessionManager;
    }

    public static final void setPushTokenUpdater(PushTokenUpdater pushTokenUpdater) {
        ComponentRegistry.pushTokenUpdater = pushTokenUpdater;
    }

    public static final void setUserSyncUseCase(UserSyncUseCase userSyncUseCase) {
        ComponentRegistry.userSyncUseCase = userSyncUseCase;
    }

    public static final void setReportGenerationTask(ReportGenerationTask reportGenerationTask) {
        ComponentRegistry.reportGenerationTask = reportGenerationTask;
    }

    public static final void setReportStore(ReportStore reportStore) {
        ComponentRegistry.reportStore = reportStore;
    }

    public static final void setActivityHistoryLogUseCase(ActivityHistoryLogUseCase activityHistoryLogUseCase) {
        ComponentRegistry.activityHistoryLogUseCase = activityHistoryLogUseCase;
    }

    public static final void setInspectTicketPreviewUseCase(InspectTicketPreviewUseCase inspectTicketPreviewUseCase) {
        ComponentRegistry.inspectTicketPreviewUseCase = inspectTicketPreviewUseCase;
    }

    public static final void setUnreadCountObserver(UnreadCountObserver unreadCountObserver) {
        ComponentRegistry.unreadCountObserver = unreadCountObserver;
    }

    /**
     * Written as final static rather than static final, which Java treats the same.
     */
    public final static void setThemeLoader(ShakeThemeLoader themeLoader) {
        ComponentRegistry.themeLoader = themeLoader;
    }
}

/*
 * Public static facade for the SDK. `start` builds every internal component once, in dependency
 * order. It registers each one in the static `ServiceContainer` registry and writes global flags
 * and identifiers to `SettingsStore`. Every other public method looks up the service it needs in
 * that registry and delegates to it. When the service is missing, which is the state before
 * `start` has run, the method logs a warning and returns without doing anything.
 * `startFromWrapper` runs `start` and then replays started and resumed events for an activity that
 * was already on screen before the lifecycle observers were registered.
 */
package com.syvinor.shake;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.annotation.Keep;
import androidx.lifecycle.ViewModelStore;

import com.syvinor.shake.chat.ChatNotification;
import com.syvinor.shake.chat.UnreadChatMessagesListener;
import com.syvinor.shake.internal.ActivityEventsManager;
import com.syvinor.shake.internal.ActivityHistoryBuilder;
import com.syvinor.shake.internal.ActivityHistoryLogUseCase;
import com.syvinor.shake.internal.ActivityLifecycleAdapter;
import com.syvinor.shake.internal.ActivityTouchObserver;
import com.syvinor.shake.internal.AnalyticsInitializer;
import com.syvinor.shake.internal.AnalyticsTracker;
import com.syvinor.shake.internal.AppInfoProvider;
import com.syvinor.shake.internal.AppLaunchUseCase;
import com.syvinor.shake.internal.AppLifecycleListener;
import com.syvinor.shake.internal.AppStartupChecker;
import com.syvinor.shake.internal.ChatMessageFormatter;
import com.syvinor.shake.internal.ChatMessageMapper;
import com.syvinor.shake.internal.FeatureFlagProvider;
import com.syvinor.shake.internal.MessageSource;
import com.syvinor.shake.internal.ParticipantSource;
import com.syvinor.shake.internal.ShakeSdk;
import com.syvinor.shake.internal.TimeCalculator;
import com.syvinor.shake.internal.AppVisibilityTracker;
import com.syvinor.shake.internal.AttachmentFactory;
import com.syvinor.shake.internal.ScreenRecordingObserver;
import com.syvinor.shake.internal.ChatBadgeUpdater;
import com.syvinor.shake.internal.ChatConnectionStarter;
import com.syvinor.shake.internal.ChatNotificationClearer;
import com.syvinor.shake.internal.ChatNotificationHandler;
import com.syvinor.shake.internal.ChatNotificationSyncer;
import com.syvinor.shake.internal.ChatNotificationTapHandler;
import com.syvinor.shake.internal.ChatReadSyncer;
import com.syvinor.shake.internal.ChatRefreshSync;
import com.syvinor.shake.internal.ChatSocketClient;
import com.syvinor.shake.internal.ChatSyncHandler;
import com.syvinor.shake.internal.ChatTicketRepository;
import com.syvinor.shake.internal.ConsoleLogsManager;
import com.syvinor.shake.internal.CrashHandler;
import com.syvinor.shake.internal.CrashLogger;
import com.syvinor.shake.internal.CrashProvider;
import com.syvinor.shake.internal.CrashReportBuilder;
import com.syvinor.shake.internal.ReportStorage;
import com.syvinor.shake.internal.DbObservables;
import com.syvinor.shake.internal.DeviceInfoProvider;
import com.syvinor.shake.internal.DeviceStateReporter;
import com.syvinor.shake.internal.ChatConnector;
import com.syvinor.shake.internal.ActivityEventsObserver;
import com.syvinor.shake.internal.ErrorReporter;
import com.syvinor.shake.internal.FetchTicketUseCase;
import com.syvinor.shake.internal.FetchTicketsCallback;
import com.syvinor.shake.internal.FilePartFactory;
import com.syvinor.shake.internal.FileStore;
import com.syvinor.shake.internal.GetCurrentTicketIdUseCase;
import com.syvinor.shake.internal.HomeActionsRepository;
import com.syvinor.shake.internal.InspectTicketPreviewUseCase;
import com.syvinor.shake.internal.LinearGradient;
import com.syvinor.shake.internal.ServiceContainer;
import com.syvinor.shake.internal.LogEventSender;
import com.syvinor.shake.internal.LogFileManager;
import com.syvinor.shake.internal.LogWriter;
import com.syvinor.shake.internal.MediaDirectories;
import com.syvinor.shake.internal.MetadataStore;
import com.syvinor.shake.internal.ModelMapper;
import com.syvinor.shake.internal.NetworkBodyProcessor;
import com.syvinor.shake.internal.NetworkRequestRecorder;
import com.syvinor.shake.internal.NetworkStatsStore;
import com.syvinor.shake.internal.NetworkTypeMapper;
import com.syvinor.shake.internal.NotificationEventMapper;
import com.syvinor.shake.internal.NotificationFilter;
import com.syvinor.shake.internal.NotificationSender;
import com.syvinor.shake.internal.TimestampClock;
import com.syvinor.shake.internal.ObserveUserUseCase;
import com.syvinor.shake.internal.PreferencesStore;
import com.syvinor.shake.internal.PushTokenUpdater;
import com.syvinor.shake.internal.RecordingFinalizer;
import com.syvinor.shake.internal.RegisterUserUseCase;
import com.syvinor.shake.internal.ReportAttachmentStore;
import com.syvinor.shake.internal.ReportCollector;
import com.syvinor.shake.internal.ReportFileStore;
import com.syvinor.shake.internal.ReportFiller;
import com.syvinor.shake.internal.ReportGenerationTask;
import com.syvinor.shake.internal.ReportManager;
import com.syvinor.shake.internal.ReportStore;
import com.syvinor.shake.internal.ScreenCaptureObserver;
import com.syvinor.shake.internal.ScreenHandler;
import com.syvinor.shake.internal.ScreenProvider;
import com.syvinor.shake.internal.ScreenRecordingManager;
import com.syvinor.shake.internal.ShakeFileFilter;
import com.syvinor.shake.internal.ScreenshotCapture;
import com.syvinor.shake.internal.ScreenshotEventHandler;
import com.syvinor.shake.internal.ScreenshotObfuscator;
import com.syvinor.shake.internal.SendReportAndFetchTicket;
import com.syvinor.shake.internal.SensitiveDataRedactor;
import com.syvinor.shake.internal.ServiceContainer;
import com.syvinor.shake.internal.BlackBoxRecorder;
import com.syvinor.shake.internal.AppRegistrar;
import com.syvinor.shake.internal.SettingsStore;
import com.syvinor.shake.internal.ShakeApi;
import com.syvinor.shake.internal.ShakeApiProvider;
import com.syvinor.shake.internal.ShakeDatabase;
import com.syvinor.shake.internal.ShakeInvocationData;
import com.syvinor.shake.internal.ShakeModule;
import com.syvinor.shake.internal.ShakePromptManager;
import com.syvinor.shake.internal.ShakeReportBuilder;
import com.syvinor.shake.internal.ShakeReportUploadUseCase;
import com.syvinor.shake.internal.ActivityLifecycleTracker;
import com.syvinor.shake.internal.SilentReportSender;
import com.syvinor.shake.internal.StorageDirProvider;
import com.syvinor.shake.internal.StringUtils2;
import com.syvinor.shake.internal.SystemEventDispatcher;
import com.syvinor.shake.internal.TicketFetchListener;
import com.syvinor.shake.internal.TicketFlowUseCase;
import com.syvinor.shake.internal.TicketItemMapper;
import com.syvinor.shake.internal.TicketMapper;
import com.syvinor.shake.internal.TicketMessageSender;
import com.syvinor.shake.internal.TicketSyncer;
import com.syvinor.shake.internal.TicketsFetchController;
import com.syvinor.shake.internal.TouchTracker;
import com.syvinor.shake.internal.UnreadCountObserver;
import com.syvinor.shake.internal.UnregisterUserUseCase;
import com.syvinor.shake.internal.UpdateUserMetadataUseCase;
import com.syvinor.shake.internal.UpdateUserUseCase;
import com.syvinor.shake.internal.UserEventSyncer;
import com.syvinor.shake.internal.UserMapper;
import com.syvinor.shake.internal.UserRepositoryImpl;
import com.syvinor.shake.internal.UserSessionManager;
import com.syvinor.shake.internal.UserSyncUseCase;
import com.syvinor.shake.internal.domain.models.NetworkRequest;
import com.syvinor.shake.internal.domain.models.NotificationEvent;
import com.syvinor.shake.internal.domain.models.deviceinfo.DeviceInfo;
import com.syvinor.shake.internal.helpers.BackgroundObserver;
import com.syvinor.shake.internal.shake.theme.ShakeThemeLoader;
import com.syvinor.shake.network.NetworkRequestBuilder;
import com.syvinor.shake.privacy.NetworkRequestsFilter;
import com.syvinor.shake.privacy.NotificationEventsFilter;
import com.syvinor.shake.report.ShakeReportData;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import kotlin.Unit;

@Keep
public final class Shake {

    /**
     * Single log tag used by every warning and info message in this class.
     */
    private static final String TAG = "Shake";

    /**
     * Private so the class is used only through its static methods.
     */
    private Shake() {
    }

    /**
     * Convenience overload: the activity is used only to reach its `Application`, and the real
     * work happens in the `Application` overload.
     */
    public static void start(Activity activity, String apiKey) {
        if (activity == null) {
            Log.w(TAG, "Shake not started. Activity is null.");
            return;
        }

        // If `getApplication()` returns null, the next overload logs its own warning and returns,
        // so no state is changed.
        start(activity.getApplication(), apiKey);
    }

    /**
     * Guards run in this order: null application, then empty API key, then already started. Each
     * one logs and returns before anything is registered. After the guards, this method creates
     * components in dependency order, registers most of them in `ServiceContainer`, and only at
     * the very end triggers the first permission check, report sync, unread count observation,
     * ticket fetch, chat connection and user sync, once everything they depend on exists.
     */
    public static void start(Application application, String apiKey) {
        if (application == null) {
            Log.w(TAG, "Shake not started. Application is null.");
            return;
        }

        // A null and an empty key are both rejected here, before any component is created.
        if (StringUtils2.isNullOrEmpty(apiKey)) {
            Log.w(TAG, "Shake not started. Api key is empty.");
            return;
        }

        // The started flag is set a few steps below, so any later call returns here and the
        // dependency graph is built only once while the flag stays true.
        if (SettingsStore.isStarted()) {
            Log.i(TAG, "Shake already started. Skipping the start method.");
            return;
        }

        Log.i(TAG, "Shake started.");

        // Creates default platform and SDK version info only when none is stored, so a `ShakeInfo`
        // set beforehand through `setShakeInfo` is kept rather than overwritten.
        if (SettingsStore.getShakeInfo() == null) {
            ShakeInfo shakeInfo = new ShakeInfo();
            shakeInfo.setPlatform("Android");
            shakeInfo.setVersionName("17.1.2");
            shakeInfo.setVersionCode("1701021667");

            SettingsStore.setShakeInfo(shakeInfo);
        }

        // This one `LogWriter` is shared by `LogFileManager`, `ReportStore` and
        // `ActivityHistoryLogUseCase`.
        LogWriter logWriter = new LogWriter();
        File storageDir = StorageDirProvider.getStorageDir(application);
        ServiceContainer.register(new LogFileManager(storageDir, logWriter));

        // This `DeviceInfo` feeds only the startup checker; the report builder gets its own
        // `DeviceInfo` instance further down.
        DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider(application, new DeviceInfo(application));

        // Kept in a local variable so that `checkPermissions` can be called as the last group of
        // steps, after every other component is registered.
        AppStartupChecker appStartupChecker = new AppStartupChecker(application, deviceInfoProvider);
        ServiceContainer.register(appStartupChecker);

        // Marks the SDK as started before the bulk of the wiring, so a repeated call returns at
        // the `isStarted` check above. The application, package name and API key are stored for
        // components that read them from `SettingsStore`.
        SettingsStore.setStarted(true);
        SettingsStore.setApplication(application);
        SettingsStore.setPackageName(application.getPackageName());
        SettingsStore.setApiKey(apiKey);

        // Writes a fresh random UUID under `app_uuid` when the stored value equals the empty
        // string; otherwise the existing value is left as is, so later starts reuse the same id.
        if (PreferencesStore.getString(application, "app_uuid").equals(""))
            PreferencesStore.putString(application, "app_uuid", UUID.randomUUID().toString());

        // `MediaDirectories` is cleared on every start, before the attachment and recording
        // `FileStore`s and `ScreenshotCapture` are built on those same directories.
        MediaDirectories media = new MediaDirectories(application);
        media.clearDirectories();

        // Shared by `ModelMapper` and `NetworkStatsStore`, which are both built from this
        // instance.
        var timeCalculator = new TimeCalculator();
        ServiceContainer.register(timeCalculator);
        // `appState` is handed to most recorders and handlers below, including `TouchTracker`,
        // `NetworkRequestRecorder`, the event senders, `ScreenHandler`, `CrashHandler` and
        // `BlackBoxRecorder`.
        var appState = new FeatureFlagProvider();
        ServiceContainer.register(appState);

        // The attachment store is shared statically with ReportManager
        var reportAttachmentStore = ReportManager.attachmentStore = new ReportAttachmentStore();
        // Shared invocation data read by `ScreenHandler`, `ShakePromptManager` and
        // `ReportGenerationTask`.
        var invocationData = new ShakeInvocationData();
        ServiceContainer.register(invocationData);

        // One `ScreenProvider` is shared by visibility tracking, report collection, the screen
        // handler, the silent report sender and the error reporter.
        ScreenProvider screenProvider = new ScreenProvider();
        ServiceContainer.register(screenProvider);

        ServiceContainer.register(new ShakeThemeLoader(application));

        // The database is the common sink for touches, network requests, notifications, logs,
        // activity events and chat/user data, so nearly every recorder below receives it.
        ShakeDatabase shakeDatabase = new ShakeDatabase(application, new DbObservables());
        ServiceContainer.register(shakeDatabase);

        // The container instance is registered into the static registry and also passed directly
        // to the repositories and use cases that take it as a constructor argument.
        ServiceContainer serviceContainer = new ServiceContainer(application);
        ServiceContainer.register(serviceContainer);

        // One API instance is shared by the chat ticket repository, the user repository and
        // `AppRegistrar`.
        ShakeApi shakeApi = ShakeApiProvider.getApi();

        ModelMapper modelMapper = new ModelMapper(timeCalculator);
        ServiceContainer.register(modelMapper);

        var statsStore = new NetworkStatsStore(timeCalculator);
        ServiceContainer.register(statsStore);

        // Not registered; it reaches the rest of the code only through `UserRepositoryImpl`.
        UserMapper userMapper = new UserMapper();

        ServiceContainer.register(new LinearGradient());
        ServiceContainer.register(new DeviceStateReporter());
        ServiceContainer.register(new TicketMapper());
        ServiceContainer.register(new TicketItemMapper());
        // Kept in a local variable because `InspectTicketPreviewUseCase` is built from it later.
        NetworkTypeMapper networkTypeMapper = new NetworkTypeMapper(application);
        ServiceContainer.register(networkTypeMapper);
        ServiceContainer.register(new AppInfoProvider(application));

        // Central chat/ticket repository; the message and participant sources, the syncers and
        // many use cases below all wrap this same instance.
        ChatTicketRepository chatTicketRepository = new ChatTicketRepository(shakeDatabase, shakeApi, modelMapper);
        ServiceContainer.register(chatTicketRepository);
        ServiceContainer.register(new ChatMessageMapper());
        ServiceContainer.register(new ChatMessageFormatter());
        ServiceContainer.register(new MessageSource(chatTicketRepository));
        ServiceContainer.register(new ParticipantSource(chatTicketRepository));

        // `AppRegistrar` is used again later as an input to `AppLaunchUseCase`.
        AppRegistrar appRegistrar = new AppRegistrar(shakeApi);
        ServiceContainer.register(appRegistrar);

        // Shared user repository; almost every chat, ticket, notification and report component
        // below takes it as an argument.
        UserRepositoryImpl userRepository = new UserRepositoryImpl(shakeDatabase, shakeApi, userMapper, serviceContainer);
        ServiceContainer.register(userRepository);

        // `syncReports` on this instance is among the final calls of `start`.
        ReportManager reportManager = new ReportManager(application);
        ServiceContainer.register(reportManager);

        // This handler is handed only to `ChatNotificationSyncer`. The handler registered in the
        // container is a separate instance created further down.
        ChatNotificationHandler chatNotificationHandler = new ChatNotificationHandler(application, userRepository);
        // Used only by `UnregisterUserUseCase`, which receives it below.
        ChatNotificationClearer chatNotificationClearer = new ChatNotificationClearer(application);
        ServiceContainer.register(new ChatBadgeUpdater(application));

        // The syncer is both registered and installed on `ShakeSdk` as the fetch-tickets use case.
        // It also backs the upload-and-fetch step, the fetch controller and both socket callbacks.
        ChatNotificationSyncer chatNotificationSyncer = new ChatNotificationSyncer(
                serviceContainer,
                chatTicketRepository,
                userRepository,
                chatNotificationHandler);
        ServiceContainer.register(chatNotificationSyncer);
        ShakeSdk.setFetchTicketsUseCase(chatNotificationSyncer);

        // Shared between its own registration and `SendReportAndFetchTicket`, which chains the
        // upload with a ticket fetch through the syncer.
        ShakeReportUploadUseCase shakeReportUploadUseCase = new ShakeReportUploadUseCase(reportManager);
        ServiceContainer.register(shakeReportUploadUseCase);

        ServiceContainer.register(new SendReportAndFetchTicket(
                chatTicketRepository,
                shakeReportUploadUseCase,
                chatNotificationSyncer));

        // Started with `Unit.INSTANCE` at the end of `start`, after the chat components exist.
        TicketsFetchController ticketsFetchController = new TicketsFetchController(
                chatNotificationSyncer,
                chatTicketRepository);
        // This callback and the listener below connect socket events back to the same
        // `ChatNotificationSyncer`.
        FetchTicketsCallback fetchTicketsCallback = new FetchTicketsCallback(chatNotificationSyncer);

        TicketFetchListener ticketFetchListener = new TicketFetchListener(chatNotificationSyncer);
        // The socket client is never registered itself; it is reached only through
        // `ChatConnectionStarter` and `ChatConnector`.
        ChatSocketClient chatSocketClient = new ChatSocketClient(
                "https://ws.syvinor.com/",
                fetchTicketsCallback,
                ticketFetchListener);
        // Invoked at the end of `start` to open the chat connection.
        ChatConnectionStarter chatConnectionStarter = new ChatConnectionStarter(
                chatSocketClient,
                userRepository,
                serviceContainer);
        // Handed to `UnregisterUserUseCase`.
        ChatConnector chatConnector = new ChatConnector(
                chatSocketClient,
                userRepository);

        ServiceContainer.register(new ObserveUserUseCase(userRepository));
        // Built before `RegisterUserUseCase`, which needs it as a constructor argument.
        UnregisterUserUseCase unregisterUser = new UnregisterUserUseCase(
                userRepository,
                chatTicketRepository,
                serviceContainer,
                chatConnector,
                chatNotificationClearer);
        ServiceContainer.register(unregisterUser);
        // `UserSyncUseCase` must exist before register, update, metadata and push-token use cases,
        // because each of them takes it as a constructor argument.
        UserSyncUseCase userSync = new UserSyncUseCase(
                userRepository,
                chatConnectionStarter,
                chatNotificationSyncer);
        ServiceContainer.register(userSync);
        RegisterUserUseCase registerUser = new RegisterUserUseCase(
                userRepository,
                unregisterUser,
                userSync);
        ServiceContainer.register(registerUser);
        UpdateUserUseCase updateUserUseCase = new UpdateUserUseCase(
                userRepository,
                userSync);
        ServiceContainer.register(updateUserUseCase);
        UpdateUserMetadataUseCase updateUserMetadataUseCase = new UpdateUserMetadataUseCase(
                userRepository,
                userSync);
        ServiceContainer.register(updateUserMetadataUseCase);
        // Aggregates the register, metadata, id-update, sync and unregister use cases. All public
        // user methods of this class and the final `sync` call go through it.
        UserSessionManager userSessionManager = new UserSessionManager(
                registerUser,
                updateUserMetadataUseCase,
                updateUserUseCase,
                userSync,
                unregisterUser);
        ServiceContainer.register(userSessionManager);
        ServiceContainer.register(new PushTokenUpdater(serviceContainer, userSync));
        ServiceContainer.register(new ChatRefreshSync(chatTicketRepository, userRepository));
        ServiceContainer.register(new UserEventSyncer(chatTicketRepository, userRepository));
        // Installed on `ShakeSdk` rather than in the container.
        ShakeSdk.setTicketMessageSender(new TicketMessageSender(chatTicketRepository, userRepository));
        ServiceContainer.register(new ChatSyncHandler(chatTicketRepository, userRepository));
        ServiceContainer.register(new AnalyticsTracker(chatTicketRepository, userRepository));
        ServiceContainer.register(new ReportFileStore(userRepository));
        ServiceContainer.register(new ChatReadSyncer(chatTicketRepository, userRepository));
        ServiceContainer.register(new GetCurrentTicketIdUseCase(chatTicketRepository, userRepository));
        ServiceContainer.register(new FetchTicketUseCase(chatTicketRepository, userRepository));
        ServiceContainer.register(new TicketFlowUseCase(chatTicketRepository));
        // Receives the same attachment store that was assigned to `ReportManager.attachmentStore`
        // above.
        ServiceContainer.register(new HomeActionsRepository(reportManager, statsStore, reportAttachmentStore));
        ServiceContainer.register(new ReportStore(logWriter));
        ServiceContainer.register(new ActivityHistoryLogUseCase(application, logWriter));
        ServiceContainer.register(new InspectTicketPreviewUseCase(application, networkTypeMapper));
        // Built from the registrar and the session manager, and passed to `ScreenHandler` later.
        AppLaunchUseCase appLaunchUseCase = new AppLaunchUseCase(appRegistrar, userSessionManager);
        ServiceContainer.register(appLaunchUseCase);
        // `observeUnreadCount(null)` on this instance is among the final calls of `start`.
        UnreadCountObserver unreadCountObserver = new UnreadCountObserver(chatTicketRepository);
        ServiceContainer.register(unreadCountObserver);

        // Started with a null argument; the instance is not kept after this call.
        AnalyticsInitializer analyticsInitializer = new AnalyticsInitializer();
        analyticsInitializer.start(null);

        // Request and touch handling
        NotificationFilter notificationFilter = new NotificationFilter();
        ServiceContainer.register(notificationFilter);
        // One redactor is shared by the network recorder and the notification sender.
        SensitiveDataRedactor redactor = new SensitiveDataRedactor();
        ServiceContainer.register(redactor);
        TouchTracker touchTracker = new TouchTracker(shakeDatabase, appState, notificationFilter);
        ServiceContainer.register(touchTracker);
        // Callbacks are registered right away, so touches are tracked for activities started from
        // now on. Activities already running are covered only by `startFromWrapper`.
        ActivityTouchObserver activityTouchObserver = new ActivityTouchObserver(application, touchTracker);
        activityTouchObserver.registerCallbacks();
        ServiceContainer.register(activityTouchObserver);
        NetworkBodyProcessor bodyProcessor = new NetworkBodyProcessor();
        NetworkRequestRecorder networkRequestRecorder = new NetworkRequestRecorder(
                shakeDatabase,
                appState,
                notificationFilter,
                bodyProcessor,
                redactor);
        ServiceContainer.register(networkRequestRecorder);
        // One clock supplies timestamps to the notification event mapper, the notification sender
        // and the log event sender.
        TimestampClock timestampClock = new TimestampClock();
        ServiceContainer.register(timestampClock);
        NotificationEventMapper eventMapper = new NotificationEventMapper(timestampClock);
        // Each of the notification sender, log event sender and system event dispatcher gets its
        // own cached thread pool from `Executors.newCachedThreadPool()`.
        NotificationSender notificationSender = new NotificationSender(
                shakeDatabase,
                timestampClock,
                appState,
                notificationFilter,
                Executors.newCachedThreadPool(),
                redactor,
                eventMapper);
        ServiceContainer.register(notificationSender);
        LogEventSender logEventSender = new LogEventSender(
                shakeDatabase,
                timestampClock,
                appState,
                Executors.newCachedThreadPool());
        ServiceContainer.register(logEventSender);
        ConsoleLogsManager consoleLogsManager = new ConsoleLogsManager(shakeDatabase);
        ServiceContainer.register(consoleLogsManager);
        // Dispatcher for app-level system events, also fed by `AppLifecycleListener`.
        SystemEventDispatcher systemEventDispatcher = new SystemEventDispatcher(
                appState,
                shakeDatabase,
                Executors.newCachedThreadPool());
        ServiceContainer.register(systemEventDispatcher);
        // The launch event is recorded immediately, before the lifecycle listener below is
        // registered.
        systemEventDispatcher.onAppLaunched();
        AppLifecycleListener appLifecycleListener = new AppLifecycleListener(
                systemEventDispatcher,
                new BackgroundObserver());
        appLifecycleListener.register();
        ServiceContainer.register(appLifecycleListener);
        // Activity lifecycle
        ActivityEventsManager activityEventsManager = new ActivityEventsManager(shakeDatabase, appState);
        // Stores activity events that `ActivityEventsObserver` forwards and that
        // `ActivityHistoryBuilder` reads later.
        ServiceContainer.register(activityEventsManager);
        ActivityEventsObserver activityEventsObserver = new ActivityEventsObserver(application, activityEventsManager);
        activityEventsObserver.register();
        ServiceContainer.register(activityEventsObserver);
        // Screenshots and recording
        ShakeFileFilter shakeFileFilter = new ShakeFileFilter();
        // Shared by the report builder.
        ServiceContainer.register(shakeFileFilter);
        // Receives the shared `NotificationFilter`, the object whose private view lists the
        // `addPrivateView` and `removePrivateView` methods change.
        ScreenshotObfuscator screenshotObfuscator = new ScreenshotObfuscator(
                application.getApplicationContext(),
                notificationFilter);
        ServiceContainer.register(screenshotObfuscator);

        // Refreshed right after registration.
        BlackBoxRecorder blackBoxRecorder = new BlackBoxRecorder(application, appState);
        ServiceContainer.register(blackBoxRecorder);
        blackBoxRecorder.refresh();

        // Registered right after construction. It is also one of the trackers replayed by
        // `startFromWrapper`.
        AppVisibilityTracker appVisibilityTracker = new AppVisibilityTracker(application, screenProvider);
        ServiceContainer.register(appVisibilityTracker);
        appVisibilityTracker.register();

        // A second `DeviceInfo`, used only by the report builder.
        DeviceInfo deviceInfo = new DeviceInfo(application);
        // Reads back either the default info created at the top of `start` or the one that was
        // already stored.
        ShakeInfo shakeInfo = SettingsStore.getShakeInfo();

        // One attachments store is shared by `RecordingFinalizer` and `ScreenRecordingManager`.
        // The manager also gets the separate in-app recording directory.
        FileStore attachments = new FileStore(media.getAttachmentsDir());
        var scopedRecordingDirectory = new FileStore(media.getInAppRecordingDir());
        var recordingFinalizer = new RecordingFinalizer(attachments);
        var recordingManager = new ScreenRecordingManager(
                application,
                appState,
                scopedRecordingDirectory,
                attachments);
        ServiceContainer.register(recordingManager);
        // Started immediately after construction and registered, so `startFromWrapper` can replay
        // lifecycle events into it.
        var autoRecorder = new ScreenRecordingObserver(
                application,
                recordingManager,
                appState,
                new BackgroundObserver());
        autoRecorder.start();
        ServiceContainer.register(autoRecorder);
        // Shared by the report collector and the error reporter, so manual and error reports use
        // the same capture path.
        ScreenshotCapture screenshotCapture = new ScreenshotCapture(media, screenshotObfuscator);
        BackgroundObserver backgroundObserver = new BackgroundObserver();
        // Registered right away and not placed in the container.
        TicketSyncer ticketSyncer = new TicketSyncer(backgroundObserver, chatTicketRepository, userRepository);
        ticketSyncer.register();

        // Combines every event source created above (system events, touches, network requests,
        // activity events, logs, console logs, notifications) into one history for reports.
        ActivityHistoryBuilder activityHistoryBuilder = new ActivityHistoryBuilder(systemEventDispatcher, touchTracker, networkRequestRecorder, activityEventsManager, logEventSender, consoleLogsManager, notificationSender, appState);
        // One report builder is shared by `ReportCollector` and `ErrorReporter`.
        ShakeReportBuilder shakeReportBuilder = new ShakeReportBuilder(appState, shakeInfo, deviceInfo, blackBoxRecorder, activityHistoryBuilder, screenProvider, shakeFileFilter, userRepository);

        ReportCollector reportCollector = new ReportCollector(screenProvider, screenshotCapture, recordingManager, shakeReportBuilder);
        ServiceContainer.register(reportCollector);

        // `ScreenHandler` is created before `ShakeModule`, which needs it. The module is attached
        // back as its listener afterwards, through `setListener`, to close that cycle.
        ScreenHandler screenHandler = new ScreenHandler(screenProvider, appState, touchTracker, recordingManager, invocationData, reportCollector, appLaunchUseCase, userRepository);
        ServiceContainer.register(screenHandler);

        // Shared by `ShakeModule` and, on API 34 and above, `ScreenCaptureObserver`.
        ScreenshotEventHandler screenshotEventHandler = new ScreenshotEventHandler(appState, screenHandler);
        // Receives the report configuration held in `SettingsStore` at this moment.
        ShakeModule shakeModule = new ShakeModule(application, screenProvider, appState, recordingManager, screenHandler, SettingsStore.getReportConfiguration(), screenshotEventHandler);
        ServiceContainer.register(shakeModule);

        // Wire additional dependencies
        ChatNotificationTapHandler notificationTapHandler = new ChatNotificationTapHandler(appState, userRepository, screenHandler);
        ServiceContainer.register(notificationTapHandler);
        // This is the `ChatNotificationHandler` registered in the container, separate from the one
        // given to the syncer earlier.
        ChatNotificationHandler crossModuleNotificationHandler = new ChatNotificationHandler(application, userRepository);
        ServiceContainer.register(crossModuleNotificationHandler);
        // Must run after both objects exist, because each one refers to the other.
        screenHandler.setListener(shakeModule);
        ReportFiller reportFiller = new ReportFiller(touchTracker, reportManager);
        ServiceContainer.register(reportFiller);
        // `ShakePromptManager` is built before `CrashHandler` exists. The crash handler is
        // supplied later through `setInvocationState`, closing the cycle between them.
        ShakePromptManager promptManager = new ShakePromptManager(appState, invocationData, shakeModule);
        SilentReportSender silentReportSender = new SilentReportSender(screenProvider, appState, reportManager, promptManager, reportCollector, recordingManager);
        ServiceContainer.register(silentReportSender);

        // Crash handling
        CrashProvider crashProvider = new CrashProvider(application, new ReportStorage());
        // Combines crash storage, recording finalization, prompting, screen handling and report
        // filling.
        CrashHandler crashHandler = new CrashHandler(crashProvider, recordingFinalizer, appState, promptManager, screenHandler, reportFiller);
        ServiceContainer.register(crashHandler);
        ErrorReporter errorReporter = new ErrorReporter(application, screenProvider, appState, touchTracker, screenshotCapture, shakeReportBuilder, reportManager, new CrashLogger(), new CrashReportBuilder(application), crashProvider, crashHandler, recordingManager);
        // Both the lifecycle hooks and the uncaught-exception handler are registered before the
        // reporter goes into the container.
        errorReporter.registerLifecycle();
        errorReporter.registerUncaughtHandler();
        ServiceContainer.register(errorReporter);

        // Completes the prompt-manager and crash-handler cycle; it can only run once
        // `crashHandler` exists.
        promptManager.setInvocationState(crashHandler);

        ActivityLifecycleTracker activityLifecycleTracker = new ActivityLifecycleTracker(application, promptManager);
        ServiceContainer.register(activityLifecycleTracker);
        // Callbacks are registered after registration in the container, unlike some observers
        // above that register first.
        activityLifecycleTracker.registerCallbacks();

        // `UPSIDE_DOWN_CAKE` is API 34. Below it no `ScreenCaptureObserver` is created or
        // registered, and `startFromWrapper` relies on `emitLifecycleEvents` skipping a null
        // tracker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ScreenCaptureObserver captureObserver = new ScreenCaptureObserver(application, screenshotEventHandler);
            ServiceContainer.register(captureObserver);
            captureObserver.register();
        }

        ServiceContainer.register(new AttachmentFactory(application, media));
        ServiceContainer.register(new ViewModelStore());
        ServiceContainer.register(new ReportGenerationTask(reportCollector, invocationData));

        // Initializes a static factory with the application context.
        FilePartFactory.initialize(application);

        // Final kick-off calls. They run only after every component above is constructed,
        // registered and wired, because they may reach any of them.
        appStartupChecker.checkPermissions();
        reportManager.syncReports();
        unreadCountObserver.observeUnreadCount(null);
        ticketsFetchController.start(Unit.INSTANCE);
        chatConnectionStarter.invoke(Unit.INSTANCE);
        userSessionManager.sync();
    }

    /**
     * Meant for callers that start the SDK while an activity is already visible. The observers
     * registered inside `start` missed that activity's started and resumed callbacks, so they are
     * replayed here into each tracker. Returning early when already started prevents a second
     * replay.
     */
    private static void startFromWrapper(Activity activity, String apiKey) {
        if (SettingsStore.isStarted()) return;

        start(activity, apiKey);

        emitLifecycleEvents(activity, ServiceContainer.getActivityLifecycleTracker());
        emitLifecycleEvents(activity, ServiceContainer.getAppVisibilityTracker());
        emitLifecycleEvents(activity, ServiceContainer.getActivityTouchObserver());
        emitLifecycleEvents(activity, ServiceContainer.getActivityEventsObserver());
        emitLifecycleEvents(activity, ServiceContainer.getScreenRecordingObserver());
        emitLifecycleEvents(activity, ServiceContainer.getCrashHandler());
        emitLifecycleEvents(activity, ServiceContainer.getScreenCaptureObserver());
    }

    /**
     * Calls `onActivityStarted` and then `onActivityResumed`, the order Android itself delivers
     * them. A null tracker, for example the screen capture observer below API 34, is skipped.
     */
    private static void emitLifecycleEvents(Activity activity, ActivityLifecycleAdapter callbacks) {
        if (callbacks != null) {
            callbacks.onActivityStarted(activity);
            callbacks.onActivityResumed(activity);
        }
    }

    /**
     * Shows Shake feedback form with a new report
     */
    public static void show() {
        // Same as `show(ShakeScreen.NEW)`.
        show(ShakeScreen.NEW);
    }

    /**
     * Shows Shake feedback form on the given screen
     *
     * @param screen Screen to start (NEW, HOME or CHAT)
     */
    public static void show(ShakeScreen screen) {
        // Does nothing, and logs nothing, when feedback is disabled or an invocation or prompt is
        // already active. The container is consulted only after those checks. `NEW` refreshes the
        // report, taking the screenshot choice from the global configuration. `HOME` resets state.
        // `CHAT` prepares an invocation. A null screen throws `NullPointerException` at the
        // switch.
        if (isUserFeedbackEnabled()
                && !SettingsStore.isInvocationActive()
                && !SettingsStore.isPromptVisible()) {
            ScreenHandler screenHandler = ServiceContainer.getScreenHandler();
            if (screenHandler == null) {
                Log.w(TAG, "Can not show Shake screen. Please start Shake SDK before usage.");
                return;
            }
            switch (screen) {
                case NEW:
                    screenHandler.refreshReport(getReportConfiguration().isScreenshotIncluded(), true, true);
                    break;
                case HOME:
                    screenHandler.resetState();
                    break;
                case CHAT:
                    screenHandler.prepareInvocation();
                    break;
            }
        }
    }

    /**
     * Shows a chat notification
     *
     * @param chatNotification Notification to show
     */
    public static void showChatNotification(ChatNotification chatNotification) {
        // Looks up the handler instance registered during `start` and wraps the notification in
        // its `Params`.
        ChatNotificationHandler chatNotificationHandler = ServiceContainer.getChatNotificationHandler();
        if (chatNotificationHandler == null) {
            Log.w(TAG, "Cannot show notification. Please start Shake SDK before usage.");
            return;
        }
        chatNotificationHandler.show(new ChatNotificationHandler.Params(chatNotification));
    }

    /**
     * Send a Shake report in background
     *
     * @param name                 Name of the Shake report
     * @param userData             Custom Shake report data
     * @param reportConfiguration  Data to include
     */
    public static void silentReport(String name, ShakeReportData userData, ShakeReportConfiguration reportConfiguration) {
        // Returns silently when feedback is disabled. Otherwise it passes the caller's data
        // together with the report data last stored by `onPrepareData`, read from `MetadataStore`.
        if (!isUserFeedbackEnabled()) {
            return;
        }

        SilentReportSender silentReportSender = ServiceContainer.getSilentReportSender();
        if (silentReportSender == null) {
            Log.w(TAG, "Can not send silent report. Please start Shake SDK before usage.");
            return;
        }

        silentReportSender.sendSilentReport(name, userData, MetadataStore.getCurrentReport(), reportConfiguration);
    }

    /**
     * Returns true if user feedback is enabled
     */
    public static boolean isUserFeedbackEnabled() {
        // Reads the flag straight from `SettingsStore`, so it works before `start` as well.
        return SettingsStore.isUserFeedbackEnabled();
    }

    /**
     * Returns true if crash reporting is enabled
     */
    public static boolean isCrashReportingEnabled() {
        return SettingsStore.isCrashReportingEnabled();
    }

    /**
     * Enables or disables user feedback
     *
     * @param enable If true, user feedback is enabled
     */
    public static void setUserFeedbackEnabled(boolean enable) {
        // Writes straight to `SettingsStore` without a started check, so it can be called before
        // `start`. `show` and `silentReport` read this flag on every call.
        SettingsStore.setUserFeedbackEnabled(enable);
    }

    /**
     * Enables or disables crash reporting
     *
     * @param enable If true, crash reporting is enabled
     */
    public static void setCrashReportingEnabled(boolean enable) {
        // Read on every `handleError` call, so a change here takes effect on the next reported
        // error.
        SettingsStore.setCrashReportingEnabled(enable);
    }

    /**
     * Returns true if Shake asks the user to describe a crash
     */
    public static boolean isAskForCrashDescription() {
        return SettingsStore.isAskForCrashDescription();
    }

    /**
     * Setup Shake to ask the user to describe a crash.
     *
     * @param enable If true, then Shake will ask the user to describe a crash
     */
    public static void setAskForCrashDescription(boolean enable) {
        // Stored in `SettingsStore` without a started check, so it can be set before `start`.
        SettingsStore.setAskForCrashDescription(enable);
    }

    /**
     * Returns true if Shake is configured to show an intro message
     */
    public static boolean getShowIntroMessage() {
        return SettingsStore.isShowIntroMessage();
    }

    /**
     * Setup Shake to show an intro message
     */
    public static void setShowIntroMessage(boolean show) {
        // Stored in `SettingsStore` without a started check, so it can be set before `start`.
        SettingsStore.setShowIntroMessage(show);
    }

    public static void setUnreadChatMessagesListener(UnreadChatMessagesListener listener) {
        // Stored in `SettingsStore` without a started check, so a listener can be set before
        // `start`.
        SettingsStore.setUnreadChatMessagesListener(listener);
    }

    public static ShakeGlobalReportConfiguration getReportConfiguration() {
        // `show(NEW)` reads the screenshot setting from this object.
        return SettingsStore.getReportConfiguration();
    }

    public static void log(LogLevel level, String message) {
        // Forwards to `LogEventSender`, which writes through the database on its own thread pool.
        LogEventSender logEventSender = ServiceContainer.getLogEventSender();
        if (logEventSender == null) {
            Log.w(TAG, "Can not insert log event. Please start Shake SDK before usage.");
            return;
        }

        logEventSender.log(level, message);
    }

    /**
     * Builds the request from the caller's builder and records it with `true`. The private
     * overload records an already built request with `false`; that flag is the only difference
     * between the two paths.
     */
    public static void insertNetworkRequest(NetworkRequestBuilder builder) {
        NetworkRequestRecorder networkRequestRecorder = ServiceContainer.getNetworkRequestRecorder();
        if (networkRequestRecorder == null) {
            Log.w(TAG, "Can not insert network request. Please start Shake SDK before usage.");
            return;
        }

        NetworkRequest request = builder.build();
        networkRequestRecorder.record(request, true);
    }

    private static void insertNetworkRequest(NetworkRequest request) {
        NetworkRequestRecorder networkRequestRecorder = ServiceContainer.getNetworkRequestRecorder();
        if (networkRequestRecorder == null) {
            Log.w(TAG, "Can not insert network request. Please start Shake SDK before usage.");
            return;
        }

        networkRequestRecorder.record(request, false);
    }

    /**
     * Wraps the title and subtitle in a new `NotificationEvent` and hands it to `submit`, while
     * the private overload passes a ready event to `sendNotification`.
     */
    public static void insertNotificationEvent(String title, String subtitle) {
        NotificationSender notificationSender = ServiceContainer.getNotificationSender();
        if (notificationSender == null) {
            Log.w(TAG, "Can not insert notification event. Please start Shake SDK before usage.");
            return;
        }

        NotificationEvent notificationEvent = new NotificationEvent(-1, title, subtitle);
        notificationSender.submit(notificationEvent);
    }

    private static void insertNotificationEvent(NotificationEvent event) {
        NotificationSender notificationSender = ServiceContainer.getNotificationSender();
        if (notificationSender == null) {
            Log.w(TAG, "Can not insert notification event. Please start Shake SDK before usage.");
            return;
        }

        notificationSender.sendNotification(event);
    }

    public static void handleError(Throwable throwable, String stack) {
        // Checked before the container lookup, so with crash reporting disabled the call is a
        // silent no-op, not a warning.
        if (!isCrashReportingEnabled()) {
            return;
        }

        ErrorReporter errorReporter = ServiceContainer.getErrorReporter();
        if (errorReporter == null) {
            Log.w(TAG, "Can not handle error. Please start Shake SDK before usage.");
            return;
        }

        errorReporter.reportNonFatal(throwable, stack);
    }

    /**
     * Records a raw `HttpURLConnection` together with request and response bodies supplied by the
     * caller.
     */
    public static void handleNetworkRequest(HttpURLConnection connection, String requestBody, String responseBody) {
        NetworkRequestRecorder networkRequestRecorder = ServiceContainer.getNetworkRequestRecorder();
        if (networkRequestRecorder == null) {
            Log.w(TAG, "Can not handle network request. Please start Shake SDK before usage.");
            return;
        }

        networkRequestRecorder.record(connection, requestBody, responseBody);
    }

    @Deprecated
    public static void handleTouchEvent(MotionEvent event, Activity activity) {
        // Manual touch path; automatic tracking goes through the `ActivityTouchObserver`
        // registered in `start`.
        TouchTracker touchTracker = ServiceContainer.getTouchTracker();
        if (touchTracker == null) {
            Log.w(TAG, "Can not handle touch event. Please start Shake SDK before usage.");
            return;
        }

        touchTracker.handleTouchEvent(event, activity);
    }

    /**
     * Sets the filter applied to notification events.
     *
     * @param notificationEventsFilter the NotificationEventsFilter object.
     */
    public static void setNotificationEventsFilter(NotificationEventsFilter notificationEventsFilter) {
        NotificationFilter notificationFilter = ServiceContainer.getNotificationFilter();
        if (notificationFilter == null) {
            Log.w(TAG, "Can not set notification events filter. Please start Shake SDK before usage.");
            return;
        }

        notificationFilter.getFilters().setNotificationEventsFilter(notificationEventsFilter);
    }

    /**
     * Sets the filter applied to network requests.
     *
     * @param networkRequestsFilter the NetworkRequestsFilter object.
     */
    public static void setNetworkRequestsFilter(NetworkRequestsFilter networkRequestsFilter) {
        // Stored on the same shared filters holder as the notification events filter.
        NotificationFilter notificationFilter = ServiceContainer.getNotificationFilter();
        if (notificationFilter == null) {
            Log.w(TAG, "Can not set network requests filter. Please start Shake SDK before usage.");
            return;
        }

        notificationFilter.getFilters().setNetworkRequestsFilter(networkRequestsFilter);
    }

    /**
     * Adds each activity's decor view to the window view list. Activities whose window is null are
     * skipped. The window view list is separate from the list filled by the `View` overload.
     */
    public static void addPrivateView(Activity... activities) {
        NotificationFilter notificationFilter = ServiceContainer.getNotificationFilter();
        if (notificationFilter == null) {
            Log.w(TAG, "Can not add private view. Please start Shake SDK before usage.");
            return;
        }

        for (Activity activity : activities) {
            Window window = activity.getWindow();
            if (window == null) {
                continue;
            }
            notificationFilter.getWindowViews().addViews(window.getDecorView());
        }
    }

    /**
     * Adds views as private views.
     *
     * @param views views to add
     */
    public static void addPrivateView(View... views) {
        // Adds the given views to the private view list of the shared `NotificationFilter`.
        NotificationFilter notificationFilter = ServiceContainer.getNotificationFilter();
        if (notificationFilter == null) {
            Log.w(TAG, "Can not add private view. Please start Shake SDK before usage.");
            return;
        }

        notificationFilter.getPrivateViews().addViews(views);
    }

    /**
     * Mirror of the activity overload of `addPrivateView`: removes each decor view from the window
     * view list, skipping null windows.
     */
    public static void removePrivateView(Activity... activities) {
        NotificationFilter notificationFilter = ServiceContainer.getNotificationFilter();
        if (notificationFilter == null) {
            Log.w(TAG, "Can not remove private view. Please start Shake SDK before usage.");
            return;
        }

        for (Activity activity : activities) {
            Window window = activity.getWindow();
            if (window == null) {
                continue;
            }
            notificationFilter.getWindowViews().removeViews(window.getDecorView());
        }
    }

    /**
     * Remove views from private views.
     *
     * @param views views to remove
     */
    public static void removePrivateView(View... views) {
        // Removes the given views from the private view list only; window views stay untouched.
        NotificationFilter notificationFilter = ServiceContainer.getNotificationFilter();
        if (notificationFilter == null) {
            Log.w(TAG, "Can not remove private view. Please start Shake SDK before usage.");
            return;
        }

        notificationFilter.getPrivateViews().removeViews(views);
    }

    /**
     * Clears both lists, so private views added through either overload are dropped.
     */
    public static void clearPrivateViews() {
        NotificationFilter notificationFilter = ServiceContainer.getNotificationFilter();
        if (notificationFilter == null) {
            Log.w(TAG, "Can not clear private views. Please start Shake SDK before usage.");
            return;
        }

        notificationFilter.getPrivateViews().clear();
        notificationFilter.getWindowViews().clear();
    }

    public static void onPrepareData(ShakeReportData userData) {
        // The stored report data is what `silentReport` passes along as the current report.
        MetadataStore.setCurrentReport(userData);
    }

    public static void setMetadata(String key, String value) {
        // Written to the static `MetadataStore` with no started check, so metadata can be set
        // before `start`.
        MetadataStore.putMetadata(key, value);
    }

    public static void clearMetadata() {
        MetadataStore.clearMetadata();
    }

    public static void setPushNotificationsToken(String firebaseToken) {
        // Wraps the token in `PushTokenUpdater.Params`. The updater was built with the shared user
        // sync use case.
        PushTokenUpdater pushTokenUpdater = ServiceContainer.getPushTokenUpdater();
        if (pushTokenUpdater == null) {
            Log.w(TAG, "Cannot update firebase token. Please start Shake SDK before usage.");
            return;
        }

        pushTokenUpdater.invoke(new PushTokenUpdater.Params(firebaseToken));
    }

    public static void registerUser(String identifier) {
        // The identifier is wrapped in a `RegisterUserEvent`. The session manager owns the order
        // of register, unregister and sync steps.
        UserSessionManager userSessionManager = ServiceContainer.getUserSessionManager();
        if (userSessionManager == null) {
            Log.w(TAG, "Cannot register user. Please start Shake SDK before usage.");
            return;
        }

        userSessionManager.register(new RegisterUserUseCase.RegisterUserEvent(identifier));
    }

    public static void unregisterUser() {
        UserSessionManager userSessionManager = ServiceContainer.getUserSessionManager();
        if (userSessionManager == null) {
            Log.w(TAG, "Cannot unregister user. Please start Shake SDK before usage.");
            return;
        }

        // Goes through `UserSessionManager`, whose unregister use case was built with the chat
        // connector and notification clearer.
        userSessionManager.unregister();
    }

    @SuppressWarnings("unused")
    public static void updateUserMetadata(Map<String, String> metadata) {
        UserSessionManager userSessionManager = ServiceContainer.getUserSessionManager();
        if (userSessionManager == null) {
            Log.w(TAG, "Cannot update user metadata. Please start Shake SDK before usage.");
            return;
        }

        // The map is wrapped in `Params`. The session manager runs the metadata use case built
        // with the shared user sync.
        userSessionManager.updateMetadata(new UpdateUserMetadataUseCase.Params(metadata));
    }

    @SuppressWarnings("unused")
    public static void updateUserId(String identifier) {
        UserSessionManager userSessionManager = ServiceContainer.getUserSessionManager();
        if (userSessionManager == null) {
            Log.w(TAG, "Cannot update user id. Please start Shake SDK before usage.");
            return;
        }

        // Changes the identifier of the current user through the update use case, instead of
        // registering a new one.
        userSessionManager.updateUserId(new UpdateUserUseCase.Params(identifier));
    }

    private static void setShakeInfo(ShakeInfo shakeInfo) {
        // Any info stored here before `start` is kept, because `start` creates default info only
        // when none is stored.
        SettingsStore.setShakeInfo(shakeInfo);
    }

}

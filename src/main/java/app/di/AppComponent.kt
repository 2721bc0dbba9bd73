/*
 * Builds and hands out the application's shared objects. Each field holds a provider with get(),
 * and FactoryProvider.get builds the value for a numeric index by calling get() on other fields of
 * its owner, so asking for one object pulls in everything it depends on. init stores the four
 * modules and then gives every provider field its index. injectApp and injectReceiver copy
 * finished objects into the App and into an AppUpdateReceiver. Network access has two branches:
 * AppStore feeds AppStoreInterceptor, then OkHttpClient, then the Fe.G_2 value that produces
 * DeviceApi, AnalyticsApi, AccountApi, LeaguesApi and StatusApi, while NetworkClient wraps the
 * same OkHttpClient for UserApi, HomeApi, RuxApi and similar classes.
 */
package app.di

import analytics.AmplitudeAnalyticsProvider
import analytics.BrazeUserTracker
import analytics.CrashlyticsTracker
import analytics.FacebookAnalyticsProvider
import analytics.FirebaseAnalyticsProvider
import analytics.QueueEventTracker
import analytics.SegmentAnalyticsProvider
import analytics.SentryAnalyticsProvider
import analytics.SentryOptionsConfigurer
import analytics.ShakeAnalyticsProvider
import analytics.ShakeAnalyticsSubscriber
import analytics.extensions.AnalyticsHub
import app.braze.BrazeModule
import app.branch.BranchManager
import app.branch.BrazeManager
import app.branch.ContextModule
import app.branch.PlayInstallReferrerManager
import app.callbacks.FileProducer
import app.graphql.queries.NetworkStateMonitor
import app.league.LeaguesManager
import app.lesson.state.LessonProvider
import app.lifecycle.AppLifecycleManager
import app.login.LoginManager
import app.login.providers.AppleLoginProvider
import app.login.providers.EmailLoginProvider
import app.login.providers.FacebookLoginProvider
import app.login.providers.GoogleLoginProvider
import app.message.provider.PushOptInIamProvider
import app.message.provider.RemoteIamProvider
import app.network.NetworkModule
import app.network.api.ApiRepository
import app.network.api.Color
import app.network.api.ContentApi
import app.network.api.HomeApi
import app.network.api.LeaguesRepository
import app.network.api.RuxApi
import app.network.api.UserApi
import app.network.cache.HttpResponseCache
import app.network.AppStoreInterceptor
import app.network.interceptors.CommonInterceptor
import app.network.interceptors.SwitchingInterceptor
import app.prompt.PromptManager
import app.settings.state.MutableDataCoordinator
import app.state.DeepLinkManager
import app.state.IcpBannerState
import app.state.ScreenManager
import app.state.SessionManager
import app.store.AnalyticsStore
import app.store.AppStore
import app.store.UserStore
import app.subscription2.SubscriptionManagerImpl
import app.ui.extensions.getApplicationScope
import app.ui.theme.AppColors
import app.util.GsonProvider
import web.ui.compose.WebViewManager
import config.AppStoreSupplier
import config.DataStoreSerializer
import config.StorageModule
import config.UserStoreSupplier
import content.access.ContentAccessManager
import endstate2.EndstateProvider
import experiment.AmplitudeExperiments
import experiment.ExperimentManagerImpl
import experiment.FeatureFlagManager
import history.HistoryRepository
import network.api.AccountApi
import network.api.AnalyticsApi
import network.api.DeviceApi
import network.api.LeaguesApi
import network.api.StatusApi
import purchase.PurchaseRepository
import org.jalmeza.android.App
import org.jalmeza.android.data.BrDatabase
import org.jalmeza.android.network.NetworkClient
import org.jalmeza.android.network.ServerEnvironment
import org.jalmeza.android.network.workers.RegistrationWorker
import org.jalmeza.android.network.workers.SegmentAnalyticsWorker
import org.jalmeza.android.utils.AppUpdateReceiver
import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteException
import androidx.work.WorkerParameters
import com.braze.Braze
import com.braze.configuration.BrazeConfig
import com.google.firebase.perf.metrics.Trace
import com.syvinor.shake.Shake
import com.syvinor.shake.ShakeGlobalReportConfiguration
import com.syvinor.shake.network.ShakeNetworkInterceptor
import io.sentry.android.core.t0_2
import okhttp3.OkHttpClient

/**
 * Most FactoryProvider cases cast contextModule.context to AppContext. If the supplied context is
 * any other type, a ClassCastException is thrown the first time such a case runs.
 */
class AppComponent(
    brazeModule: BrazeModule,
    contextModule: ContextModule,
    storageModule: StorageModule,
    networkModule: NetworkModule
) : BaseComponent() {

    /**
     * Passed to AppSubcomponent and WorkerComponent so that those components receive this
     * instance.
     */
    val self = this
    val storageModule: StorageModule
    val contextModule: ContextModule
    val networkModule: NetworkModule
    val brazeModule: BrazeModule
    /**
     * Each provider field below yields the type in its angle brackets from get(). The value is
     * built by the FactoryProvider case whose index init assigns to that field, and that case may
     * in turn call get() on other fields here.
     */
    val analyticsStore: va.c_2<Z1.j_2<AnalyticsStore>>
    val appStore: va.c_2<Z1.j_2<AppStore>>
    val userStore: va.c_2<Z1.j_2<UserStore>>
    /**
     * Holds the AmplitudeExperiments from case 3. FeatureFlagManager (case 27),
     * ExperimentManagerImpl (case 33) and injectApp all read it, and building it first resolves
     * the UserStore store.
     */
    val fileCache: va.c_2<AmplitudeExperiments>
    val serverUrlInterceptor: va.c_2<AppStoreInterceptor>
    val okHttpClient: va.c_2<OkHttpClient>
    val retrofit: va.c_2<Fe.G_2>
    val authApi: va.c_2<DeviceApi>
    /**
     * Typed Any because its value is the anonymous worker-building object from case 4. injectApp
     * stores this provider itself, not its get() result, in the name-to-factory array.
     */
    val registrationWorkerFactory: va.c_2<Any>
    /**
     * Read by the Segment worker, SegmentAnalyticsProvider, LessonProvider, SessionManager,
     * ApiRepository, EndstateProvider, ContentApi, HistoryRepository and HomeApi. The first of
     * these to be built therefore runs case 10 and opens the database.
     */
    val brDatabase: va.c_2<BrDatabase>
    val courseApi: va.c_2<AnalyticsApi>
    val segmentWorkerFactory: va.c_2<Any>
    val braze: va.c_2<Braze>
    val brazeManager: va.c_2<BrazeManager>
    val featureFlags: va.c_2<AppLifecycleManager>
    val shareRepository: va.c_2<AmplitudeAnalyticsProvider>
    val pushHandler: va.c_2<BrazeUserTracker>
    val errorReporter: va.c_2<CrashlyticsTracker>
    val settingsRepository: va.c_2<FacebookAnalyticsProvider>
    val analyticsRepository: va.c_2<FirebaseAnalyticsProvider>
    val pushRegistry: va.c_2<QueueEventTracker>
    /**
     * Holds the NetworkStateMonitor from case 23. Nine builders read it, from
     * SegmentAnalyticsProvider to PurchaseRepository.
     */
    val authTokenProvider: va.c_2<NetworkStateMonitor>
    val sessionRepository: va.c_2<SegmentAnalyticsProvider>
    val sentryOptions: va.c_2<SentryAnalyticsProvider>
    val shakeInitializer: va.c_2<ShakeAnalyticsProvider>
    /**
     * Holds the AnalyticsHub from case 15. Resolving it builds all nine analytics trackers.
     */
    val homeRepository: va.c_2<AnalyticsHub>
    val imageLoader: va.c_2<FeatureFlagManager>
    val notificationHelper: va.c_2<BranchManager>
    val localeManager: va.c_2<PlayInstallReferrerManager>
    val apiClient: va.c_2<NetworkClient>
    /**
     * Holds a Color built on NetworkClient. MutableDataCoordinator and SubscriptionManagerImpl
     * take it.
     */
    val userApi: va.c_2<Color>
    /**
     * Holds the UserApi from case 32. MutableDataCoordinator, ContentAccessManager, SessionManager
     * and EndstateProvider share it.
     */
    val challengeApi: va.c_2<UserApi>
    val statsRepository: va.c_2<MutableDataCoordinator>
    val downloadManager: va.c_2<ExperimentManagerImpl>
    val profileRepository: va.c_2<ScreenManager>
    val courseDownloader: va.c_2<WebViewManager>
    val offlineRepository: va.c_2<LessonProvider>
    val quizRepository: va.c_2<ContentAccessManager>
    val icpBannerState: va.c_2<IcpBannerState>
    val statsApi: va.c_2<AccountApi>
    val practiceStore: va.c_2<AppleLoginProvider>
    val practiceSync: va.c_2<FacebookLoginProvider>
    val practiceDao: va.c_2<GoogleLoginProvider>
    val practiceQueue: va.c_2<EmailLoginProvider>
    val challengeRepository: va.c_2<LoginManager>
    val contentApi: va.c_2<ApiRepository>
    val lessonRepository: va.c_2<SessionManager>
    val progressApi: va.c_2<LeaguesRepository>
    val subscriptionApi: va.c_2<LeaguesApi>
    val subscriptionManager: va.c_2<LeaguesManager>
    val courseStore: va.c_2<ContentApi>
    val syncManager: va.c_2<EndstateProvider>
    val settingsStore: va.c_2<SubscriptionManagerImpl>
    val challengeStore: va.c_2<HomeApi>
    val historyRepository: va.c_2<HistoryRepository>
    val courseRepository: va.c_2<PushOptInIamProvider>
    val languageRepository: va.c_2<HttpResponseCache>
    val quizApi: va.c_2<RuxApi>
    val courseSyncer: va.c_2<RemoteIamProvider>
    val playerHelper: va.c_2<PromptManager>
    val notificationsRepository: va.c_2<DeepLinkManager>
    val purchaseApi: va.c_2<StatusApi>
    val purchaseRepository: va.c_2<PurchaseRepository>

    /**
     * Returns a new AppSubcomponent on every call, each pointing back at this component.
     */
    override fun createSubcomponent(): AppSubcomponent {
        return AppSubcomponent(self)
    }

    /**
     * Fills the App's fields. Several of the get() calls have wide side effects: brazeManager
     * configures Braze, homeRepository builds every analytics tracker (including Sentry setup and
     * Shake.start), and notificationHelper builds BranchManager with its FeatureFlagManager and
     * experiments.
     */
    override fun injectApp(app: App) {
        app.analyticsStore = analyticsStore.get()
        app.appStore = appStore.get()
        app.userStore = userStore.get()
        val experiments = fileCache.get()
        // Four slots laid out as key, value, key, value. Even slots hold a worker's fully
        // qualified class name and odd slots hold the provider for the object that builds that
        // worker.
        val keysAndValues = arrayOfNulls<Any>(4)
        keysAndValues[0] = "org.jalmeza.android.network.workers.RegistrationWorker"
        keysAndValues[1] = registrationWorkerFactory
        val registrationFactory = registrationWorkerFactory
        keysAndValues[2] = "org.jalmeza.android.network.workers.SegmentAnalyticsWorker"
        F.M0_2.c("org.jalmeza.android.network.workers.RegistrationWorker", registrationFactory)
        keysAndValues[3] = segmentWorkerFactory
        F.M0_2.c("org.jalmeza.android.network.workers.SegmentAnalyticsWorker", segmentWorkerFactory)
        // The array and its two entries are passed on together. The result becomes the App's
        // worker factory on the next line.
        val workerFactories = i8.i_2.f(2, keysAndValues, null)
        app.workerFactory = m2.a_2(workerFactories)
        app.brazeManager = brazeManager.get()
        app.appLifecycleManager = featureFlags.get()
        app.analyticsHub = homeRepository.get()
        app.branchManager = notificationHelper.get()
        app.playInstallReferrerManager = localeManager.get()
    }

    /**
     * The receiver gets only the UserStore store, which is the same provider that injectApp reads.
     */
    override fun injectReceiver(receiver: AppUpdateReceiver) {
        receiver.userStore = userStore.get()
    }

    /**
     * Like createSubcomponent, this returns a new WorkerComponent on each call, tied to this
     * component.
     */
    override fun createWorkerComponent(): WorkerComponent {
        return WorkerComponent(self)
    }

    // Builds the dependency registered under providerIndex
    class FactoryProvider<T> (
        val owner: AppComponent,
        val providerIndex: Int
    ) : va.c_2<T> {
        /**
         * The value is an unchecked cast to T. If a provider is created with an index whose case
         * yields another type, nothing fails here; the failure appears where the value is used.
         * Indices outside 0 to 62 throw AssertionError.
         */
        override fun get(): T = when(providerIndex) {
            // Cases 0 to 2 each build a store through Z1.k_2.b. Each passes a DataStoreSerializer
            // holding the type's serializer(), a name string and an instance built with fixed
            // constructor arguments, plus a context-based object: FileProducer(context, 1) here,
            // and AppStoreSupplier and UserStoreSupplier with 0 in the next two cases.
            0 -> {
                val storageModule = owner.storageModule
                val context = owner.contextModule.context as AppContext
                val serializer = AnalyticsStore.serializer()
                val defaultValue = AnalyticsStore(0)
                Z1.k_2.b(DataStoreSerializer(serializer, "AnalyticsStore", defaultValue), FileProducer(context, 1)) as T
            }
            1 -> {
                val storageModule = owner.storageModule
                val context = owner.contextModule.context as AppContext
                val serializer = AppStore.serializer()
                val defaultValue = AppStore(0)
                Z1.k_2.b(DataStoreSerializer(serializer, "AppStore", defaultValue), AppStoreSupplier(context, 0)) as T
            }
            2 -> {
                val storageModule = owner.storageModule
                val context = owner.contextModule.context as AppContext
                val serializer = UserStore.serializer()
                val defaultValue = UserStore(null, 511)
                Z1.k_2.b(DataStoreSerializer(serializer, "UserStore", defaultValue), UserStoreSupplier(context, 0)) as T
            }
            // Reads userStore first, so the UserStore store from case 2 exists before the
            // experiments object is built.
            3 -> {
                AmplitudeExperiments(owner.contextModule.context as AppContext, owner.userStore.get()) as T
            }
            4 -> {
                // The returned object builds nothing itself. Each call to a(context, parameters)
                // creates a new RegistrationWorker, fetching DeviceApi and the UserStore store
                // from owner at that moment.
                object : m2.b_2 {
                    override fun a(
                        context: Context,
                        parameters: WorkerParameters
                    ): androidx.work.d_2 {
                        return RegistrationWorker(context, parameters, owner.authApi.get(),
                            owner.userStore.get())
                    }
                } as T
            }
            // Needs the retrofit value from case 6, which needs okHttpClient (case 7), which needs
            // serverUrlInterceptor (case 8), which reads the AppStore store. The first DeviceApi
            // request therefore resolves that whole chain.
            5 -> {
                val networkModule = owner.networkModule
                val retrofit = owner.retrofit.get()
                retrofit.b(DeviceApi::class.java)
            }
            // Resolves okHttpClient before building, so the client and its interceptors exist when
            // the builder receives it. The base URL comes from ServerEnvironment.current each time
            // this case runs, so a later environment change does not alter a value already
            // returned.
            6 -> {
                val networkModule = owner.networkModule
                val client = owner.okHttpClient.get()
                val builder = Fe.G_2.b_2()
                builder.a(ServerEnvironment.current.baseUrl())
                val gson = GsonProvider.gson
                // A null GsonProvider.gson stops the build with a NullPointerException whose
                // message is "gson == null", before Ge.a_2 is reached.
                if (gson == null) {
                    throw NullPointerException("gson == null")
                }
                val converterFactory = Ge.a_2(gson)
                builder.c.add(converterFactory)
                builder.a = client
                builder.b()
            }
            // Requesting the client first resolves case 8. The AppStoreInterceptor and the
            // AppStore store it wraps are therefore built before the client.
            7 -> {
                val networkModule = owner.networkModule
                val interceptor = owner.serverUrlInterceptor.get()
                val builder = OkHttpClient.Builder()
                builder.i = false
                val interceptors = builder.c
                // Added in a fixed order: the AppStoreInterceptor, the shared
                // CommonInterceptor.INSTANCE, the object from io.sentry.okhttp.f_2, a
                // SwitchingInterceptor built with 0, and a new ShakeNetworkInterceptor. Reordering
                // these lines changes their position in the list.
                interceptors.add(interceptor)
                interceptors.add(CommonInterceptor.INSTANCE)
                interceptors.add(io.sentry.okhttp.f_2())
                interceptors.add(SwitchingInterceptor(0))
                interceptors.add(ShakeNetworkInterceptor())
                OkHttpClient(builder)
            }
            8 -> {
                val appStore = owner.appStore.get()
                AppStoreInterceptor(appStore)
            }
            9 -> {
                // Works like case 4. Each call to a builds a new SegmentAnalyticsWorker and
                // fetches BrDatabase, AnalyticsApi and the AnalyticsStore store at that point.
                // Creating the first such worker can therefore open the database through case 10.
                object : m2.b_2 {
                    override fun a(
                        context: Context,
                        parameters: WorkerParameters
                    ): androidx.work.d_2 {
                        return SegmentAnalyticsWorker(context, parameters, owner.brDatabase.get(),
                            owner.courseApi.get(),
                            owner.analyticsStore.get()
                        )
                    }
                } as T
            }
            10 -> {
                val storageModule = owner.storageModule
                val context: Context = owner.contextModule.context as AppContext
                D7.T_2.f()
                // The Firebase Trace times the whole open, including any delete-and-rebuild. It is
                // stopped in the finally block.
                val trace: Trace = i9.c_2.a("initDatabase")
                trace.start()
                var database: BrDatabase
                try {
                    // The "destructive" metric is 0 when the first attempt succeeds and becomes 1
                    // after one failed attempt, so a trace reading 1 marks a run that deleted and
                    // rebuilt the database.
                    trace.putMetric("destructive", 0L)
                    try {
                        // The follow-up call on the new database is inside the try. A
                        // SQLiteException from that call, not only from building, also leads to
                        // the delete-and-rebuild path.
                        val builder = F2.r_2.a(context, "brilliant.db", BrDatabase::class.java)
                        builder.p = false
                        builder.q_3 = true
                        builder.r = true
                        database = builder.b() as BrDatabase
                        database.j().B0()
                    } catch (e: SQLiteException) {
                        // A database that cannot be opened is deleted and built again
                        trace.incrementMetric("destructive", 1L)
                        // The exception is logged under the "BrazDatabase"-style tag "BrDatabase"
                        // before the file is removed, so the failure cause survives the deletion.
                        F.q0_2.e("BrDatabase", e)
                        context.deleteDatabase("brilliant.db")
                        // The second attempt repeats the same three builder settings and the same
                        // follow-up call. An exception from it is not caught here; it leaves get()
                        // once the finally block has stopped the trace.
                        val builder = F2.r_2.a(context, "brilliant.db", BrDatabase::class.java)
                        builder.p = false
                        builder.q_3 = true
                        builder.r = true
                        database = builder.b() as BrDatabase
                        database.j().B0()
                    }
                } finally {
                    // Runs on success, on recovery and when the rebuild throws, so the trace is
                    // never left running.
                    trace.stop()
                }
                database
            }
            11 -> {
                val networkModule = owner.networkModule
                val retrofit = owner.retrofit.get()
                retrofit.b(AnalyticsApi::class.java)
            }
            // Reads braze first, so case 13 configures Braze before BrazeManager receives the
            // instance.
            12 -> {
                val context = owner.contextModule.context as AppContext
                val braze = owner.braze.get()
                BrazeManager(context, braze)
            }
            13 -> {
                val brazeModule = owner.brazeModule
                val context: Context = owner.contextModule.context as AppContext
                // Sets the API key from BrazeModule.API_KEY, a custom endpoint, Firebase Cloud
                // Messaging registration, accessibility mode and automatic push deep links before
                // building the config.
                val builder = BrazeConfig.Builder()
                builder.setApiKey(BrazeModule.API_KEY)
                builder.setCustomEndpoint("sdk.iad-05.braze.com")
                builder.setIsInAppMessageAccessibilityExclusiveModeEnabled(true)
                builder.setIsFirebaseCloudMessagingRegistrationEnabled(true)
                builder.setFirebaseCloudMessagingSenderIdKey("YOUR_FCM_SENDER_ID")
                // The small notification icon is passed by resource name, looked up from a fixed
                // resource id. If that id is missing, getResourceName throws
                // Resources.NotFoundException and the Braze setup stops.
                val resourceName = context.resources.getResourceName(2131230908)
                builder.setSmallNotificationIcon(resourceName)
                builder.setDefaultNotificationAccentColor(D7.S_2.n(AppColors.accent.value))
                builder.setHandlePushDeepLinksAutomatically(true)
                // configure runs before getInstance so that the instance returned next is created
                // with this configuration.
                Braze.configure(context, builder.build())
                val instance = Braze.getInstance(context)
                D7.y0_2.c(instance)
                instance
            }
            14 -> {
                val context = owner.contextModule.context as AppContext
                val appStore = owner.appStore.get()
                AppLifecycleManager(context, appStore)
            }
            // Gathers nine trackers from cases 16 to 22, 24 and 25. Building the hub therefore
            // also pulls in case 23 for Segment, case 13 for Braze and case 10 for the database.
            // It also runs the Sentry setup and Shake.start as side effects.
            15 -> {
                val context = owner.contextModule.context as AppContext
                val amplitude = owner.shareRepository.get()
                val brazeTracker = owner.pushHandler.get()
                val crashlytics = owner.errorReporter.get()
                val facebook = owner.settingsRepository.get()
                val firebase = owner.analyticsRepository.get()
                val queue = owner.pushRegistry.get()
                val segment = owner.sessionRepository.get()
                val sentry = owner.sentryOptions.get()
                val shake = owner.shakeInitializer.get()
                AnalyticsHub(context, amplitude, brazeTracker, crashlytics, facebook, firebase, queue, segment, sentry, shake)
            }
            16 -> {
                AmplitudeAnalyticsProvider(owner.contextModule.context as AppContext, owner.analyticsStore.get(),
                    owner.userStore.get())
            }
            17 -> {
                val context = owner.contextModule.context as AppContext
                val braze = owner.braze.get()
                BrazeUserTracker(context, braze, owner.analyticsStore.get(), owner.userStore.get())
            }
            // Returns the shared CrashlyticsTracker.instance rather than a new object. That
            // instance first goes through D7.y0_2.c, the same call case 13 applies to the Braze
            // instance.
            18 -> {
                val brazeModule = owner.brazeModule
                val tracker = CrashlyticsTracker.instance
                D7.y0_2.c(tracker)
                tracker
            }
            19 -> {
                FacebookAnalyticsProvider(owner.contextModule.context as AppContext, owner.analyticsStore.get())
            }
            20 -> {
                FirebaseAnalyticsProvider(owner.contextModule.context as AppContext, owner.analyticsStore.get())
            }
            21 -> {
                QueueEventTracker(owner.contextModule.context as AppContext)
            }
            // Shares the database and the NetworkStateMonitor with the rest of the graph. Building
            // this provider therefore opens the database if nothing else has done so.
            22 -> {
                SegmentAnalyticsProvider(owner.contextModule.context as AppContext, owner.brDatabase.get(),
                    owner.authTokenProvider.get(), owner.analyticsStore.get(), owner.userStore.get())
            }
            23 -> {
                NetworkStateMonitor(owner.contextModule.context as AppContext)
            }
            24 -> {
                val context = owner.contextModule.context as AppContext
                // The same tracker instance is wrapped in SentryOptionsConfigurer for the t0_2.b
                // call and then returned. The configurer and the analytics hub hold one object.
                val tracker = SentryAnalyticsProvider()
                t0_2.b(context, SentryOptionsConfigurer(tracker), io.sentry.android.core.x_2())
                tracker
            }
            25 -> {
                val context = owner.contextModule.context as AppContext
                val analyticsStore = owner.analyticsStore.get()
                val userStore = owner.userStore.get()
                // The provider is built before Shake.start. The steps after it configure the Shake
                // library globally rather than this object.
                val provider = ShakeAnalyticsProvider(context, analyticsStore, userStore)
                val applicationContext = context.applicationContext
                // The safe cast passes null when the application context is not an Application.
                Shake.start(applicationContext as? Application, "YOUR_SHAKE_API_KEY")
                Shake.setMetadata("client", "android-native")
                Shake.setAskForCrashDescription(true)
                Shake.setCrashReportingEnabled(true)
                Shake.setNetworkRequestsFilter(ShakeAnalyticsProvider.NetworkFilter.INSTANCE)
                Shake.setUserFeedbackEnabled(true)
                // The report configuration is read after start and adjusted in place: console logs
                // off, screenshots on, and the fixed shaking threshold.
                val reportConfiguration: ShakeGlobalReportConfiguration = Shake.getReportConfiguration()
                reportConfiguration.setConsoleLogsEnabled(false)
                reportConfiguration.setScreenshotIncluded(true)
                reportConfiguration.setShakingThreshold(400)
                // ShakeAnalyticsSubscriber receives the same AnalyticsStore store as the provider.
                // It is handed to D7.f1_2.e together with the application scope from
                // getApplicationScope.
                D7.f1_2.e(getApplicationScope(context), null, null, ShakeAnalyticsSubscriber(analyticsStore, null), 3)
                provider
            }
            // Takes the FeatureFlagManager (case 27, which itself needs the experiments from case
            // 3) and the AppLifecycleManager held in featureFlags (case 14), besides both stores.
            26 -> {
                BranchManager(owner.contextModule.context as AppContext, owner.imageLoader.get(),
                    owner.analyticsStore.get(), owner.appStore.get(), owner.featureFlags.get())
            }
            27 -> {
                val context = owner.contextModule.context as AppContext
                val experiments = owner.fileCache.get()
                FeatureFlagManager(context, experiments)
            }
            28 -> {
                PlayInstallReferrerManager(owner.contextModule.context as AppContext, owner.analyticsStore.get(),
                    owner.appStore.get())
            }
            // Combines the Color (case 30) and UserApi (case 32) objects. Both sit on the
            // NetworkClient from case 31.
            29 -> {
                MutableDataCoordinator(owner.contextModule.context as AppContext, owner.authTokenProvider.get(),
                    owner.userApi.get(), owner.challengeApi.get(), owner.userStore.get())
            }
            30 -> {
                val networkClient = owner.apiClient.get()
                Color(networkClient)
            }
            // Wraps the same OkHttpClient that backs the Fe.G_2 value and HttpResponseCache, so
            // all three share one interceptor chain.
            31 -> {
                NetworkClient(owner.contextModule.context as AppContext, owner.okHttpClient.get())
            }
            32 -> {
                val networkClient = owner.apiClient.get()
                UserApi(networkClient, owner.userStore.get())
            }
            33 -> {
                ExperimentManagerImpl(owner.contextModule.context as AppContext, owner.fileCache.get())
            }
            // Needs the ScreenManager (case 35), the WebViewManager (case 36) and the database.
            // The WebViewManager in turn reads both stores and the NetworkStateMonitor.
            34 -> {
                val context = owner.contextModule.context as AppContext
                val screenManager = owner.profileRepository.get()
                val webViewManager = owner.courseDownloader.get()
                val database = owner.brDatabase.get()
                LessonProvider(context, screenManager, webViewManager, database)
            }
            35 -> {
                ScreenManager(owner.contextModule.context as AppContext, owner.userStore.get())
            }
            36 -> {
                val context = owner.contextModule.context as AppContext
                val appStore = owner.appStore.get()
                val userStore = owner.userStore.get()
                val networkStateMonitor = owner.authTokenProvider.get()
                WebViewManager(context, appStore, userStore, networkStateMonitor)
            }
            37 -> {
                val context = owner.contextModule.context as AppContext
                val userStore = owner.userStore.get()
                val networkStateMonitor = owner.authTokenProvider.get()
                val userApi = owner.challengeApi.get()
                ContentAccessManager(context, userStore, networkStateMonitor, userApi)
            }
            38 -> {
                IcpBannerState(owner.contextModule.context as AppContext, owner.appStore.get())
            }
            // The widest builder, with eleven dependencies. Its LoginManager (case 40) pulls in
            // four login providers, each built on AccountApi (case 42), and its LessonProvider
            // pulls in cases 34 to 36. Building SessionManager thus resolves most of the network
            // and storage graph.
            39 -> {
                val context = owner.contextModule.context as AppContext
                val database = owner.brDatabase.get()
                val analyticsStore = owner.analyticsStore.get()
                val appStore = owner.appStore.get()
                val userStore = owner.userStore.get()
                val lessonProvider = owner.offlineRepository.get()
                val loginManager = owner.challengeRepository.get()
                val networkStateMonitor = owner.authTokenProvider.get()
                val userApi = owner.challengeApi.get()
                val deviceApi = owner.authApi.get()
                val apiRepository = owner.contentApi.get()
                SessionManager(context, database, analyticsStore, appStore, userStore, lessonProvider, loginManager,
                    networkStateMonitor, userApi, deviceApi, apiRepository)
            }
            // Apple, Facebook, Google and email providers are passed in that order, from
            // practiceStore, practiceSync, practiceDao and practiceQueue.
            40 -> {
                LoginManager(owner.contextModule.context as AppContext, owner.practiceStore.get(),
                    owner.practiceSync.get(), owner.practiceDao.get(), owner.practiceQueue.get())
            }
            41 -> {
                val accountApi = owner.statsApi.get()
                AppleLoginProvider(accountApi, owner.userStore.get())
            }
            // AccountApi comes from the Fe.G_2 value in the same way as DeviceApi. All four login
            // providers share the result held in statsApi.
            42 -> {
                val networkModule = owner.networkModule
                val retrofit = owner.retrofit.get()
                retrofit.b(AccountApi::class.java)
            }
            43 -> {
                FacebookLoginProvider(owner.statsApi.get(), owner.userStore.get())
            }
            44 -> {
                GoogleLoginProvider(owner.contextModule.context as AppContext, owner.statsApi.get(),
                    owner.userStore.get())
            }
            45 -> {
                val accountApi = owner.statsApi.get()
                EmailLoginProvider(accountApi, owner.userStore.get())
            }
            46 -> {
                val networkClient = owner.apiClient.get()
                ApiRepository(networkClient, owner.brDatabase.get())
            }
            // Takes eleven dependencies, including LeaguesManager (case 48), ContentApi (case 51),
            // ContentAccessManager (case 37), IcpBannerState (case 38), ExperimentManagerImpl
            // (case 33) and FeatureFlagManager (case 27). ExperimentManagerImpl and
            // FeatureFlagManager both sit on the same experiments provider.
            47 -> {
                val context = owner.contextModule.context as AppContext
                val database = owner.brDatabase.get()
                val leaguesManager = owner.subscriptionManager.get()
                val appStore = owner.appStore.get()
                val userStore = owner.userStore.get()
                val contentApi = owner.courseStore.get()
                val userApi = owner.challengeApi.get()
                val contentAccessManager = owner.quizRepository.get()
                val icpBannerState = owner.icpBannerState.get()
                val experimentManager = owner.downloadManager.get()
                val featureFlagManager = owner.imageLoader.get()
                EndstateProvider(context, database, leaguesManager, appStore, userStore, contentApi, userApi,
                    contentAccessManager, icpBannerState, experimentManager, featureFlagManager)
            }
            // Combines LeaguesRepository, built on NetworkClient, with LeaguesApi, obtained from
            // the Fe.G_2 value. Both network branches are used here.
            48 -> {
                val context = owner.contextModule.context as AppContext
                val userStore = owner.userStore.get()
                val networkStateMonitor = owner.authTokenProvider.get()
                val leaguesRepository = owner.progressApi.get()
                val leaguesApi = owner.subscriptionApi.get()
                LeaguesManager(context, userStore, networkStateMonitor, leaguesRepository, leaguesApi)
            }
            49 -> {
                val networkClient = owner.apiClient.get()
                val userStore = owner.userStore.get()
                LeaguesRepository(networkClient, userStore)
            }
            50 -> {
                val networkModule = owner.networkModule
                val retrofit = owner.retrofit.get()
                retrofit.b(LeaguesApi::class.java)
            }
            51 -> {
                val networkClient = owner.apiClient.get()
                ContentApi(networkClient, owner.brDatabase.get(), owner.userStore.get())
            }
            // Receives the Color object from case 30, the same provider that
            // MutableDataCoordinator reads.
            52 -> {
                SubscriptionManagerImpl(owner.contextModule.context as AppContext, owner.userApi.get(),
                    owner.userStore.get(), owner.authTokenProvider.get())
            }
            // HomeApi comes from case 54 and shares the database with this repository.
            53 -> {
                val networkStateMonitor = owner.authTokenProvider.get()
                val database = owner.brDatabase.get()
                val homeApi = owner.challengeStore.get()
                HistoryRepository(networkStateMonitor, database, homeApi)
            }
            54 -> {
                val networkClient = owner.apiClient.get()
                HomeApi(networkClient, owner.brDatabase.get())
            }
            // Needs PushOptInIamProvider (case 56) and RemoteIamProvider (case 57). Building it
            // also resolves MutableDataCoordinator, IcpBannerState, HttpResponseCache and RuxApi.
            55 -> {
                val pushOptInProvider = owner.courseRepository.get()
                val remoteProvider = owner.courseSyncer.get()
                PromptManager(pushOptInProvider, remoteProvider, owner.userStore.get())
            }
            56 -> {
                val context = owner.contextModule.context as AppContext
                val coordinator = owner.statsRepository.get()
                val appStore = owner.appStore.get()
                val userStore = owner.userStore.get()
                val icpBannerState = owner.icpBannerState.get()
                PushOptInIamProvider(context, coordinator, appStore, userStore, icpBannerState)
            }
            57 -> {
                val responseCache = owner.languageRepository.get()
                val ruxApi = owner.quizApi.get()
                RemoteIamProvider(responseCache, ruxApi)
            }
            // Takes the shared OkHttpClient, so its requests pass through the same interceptors as
            // the other network objects.
            58 -> {
                HttpResponseCache(owner.contextModule.context as AppContext, owner.okHttpClient.get())
            }
            59 -> {
                val networkClient = owner.apiClient.get()
                RuxApi(networkClient)
            }
            // Needs SessionManager (case 39) and BranchManager (case 26). Creating DeepLinkManager
            // therefore builds the login, lesson, Braze-independent branch and experiment objects
            // those depend on.
            60 -> {
                val analyticsStore = owner.analyticsStore.get()
                val context = owner.contextModule.context as AppContext
                val screenManager = owner.profileRepository.get()
                val sessionManager = owner.lessonRepository.get()
                val branchManager = owner.notificationHelper.get()
                val userStore = owner.userStore.get()
                DeepLinkManager(analyticsStore, context, screenManager, sessionManager, branchManager, userStore)
            }
            // Pairs NetworkStateMonitor with the StatusApi from case 62.
            61 -> {
                val networkStateMonitor = owner.authTokenProvider.get()
                val statusApi = owner.purchaseApi.get()
                PurchaseRepository(networkStateMonitor, statusApi)
            }
            // The last API obtained from the Fe.G_2 value. Like cases 5, 11, 42 and 50, it first
            // resolves the retrofit, OkHttpClient and interceptor chain.
            62 -> {
                val networkModule = owner.networkModule
                val retrofit = owner.retrofit.get()
                retrofit.b(StatusApi::class.java)
            }
            else -> throw AssertionError(providerIndex)
        } as T
    }

    /**
     * The four modules are assigned before any provider. Each index from 0 to 62 is then passed
     * exactly once, and the index selects the FactoryProvider.get case whose result matches the
     * field's type; for example, okHttpClient gets 7 and retrofit gets 6.
     */
    init {
        this.storageModule = storageModule
        this.contextModule = contextModule
        this.networkModule = networkModule
        this.brazeModule = brazeModule
        analyticsStore = LazyInitializer.create(this, 0)
        appStore = LazyInitializer.create(this, 1)
        userStore = LazyInitializer.create(this, 2)
        fileCache = LazyInitializer.create(this, 3)
        serverUrlInterceptor = SingleInstanceProvider.create(this, 8)
        okHttpClient = LazyInitializer.create(this, 7)
        retrofit = LazyInitializer.create(this, 6)
        authApi = SingleInstanceProvider.create(this, 5)
        registrationWorkerFactory = SingleInstanceProvider.create(this, 4)
        brDatabase = LazyInitializer.create(this, 10)
        courseApi = SingleInstanceProvider.create(this, 11)
        segmentWorkerFactory = SingleInstanceProvider.create(this, 9)
        braze = LazyInitializer.create(this, 13)
        brazeManager = LazyInitializer.create(this, 12)
        featureFlags = LazyInitializer.create(this, 14)
        shareRepository = LazyInitializer.create(this, 16)
        pushHandler = LazyInitializer.create(this, 17)
        errorReporter = LazyInitializer.create(this, 18)
        settingsRepository = LazyInitializer.create(this, 19)
        analyticsRepository = LazyInitializer.create(this, 20)
        pushRegistry = LazyInitializer.create(this, 21)
        authTokenProvider = LazyInitializer.create(this, 23)
        sessionRepository = LazyInitializer.create(this, 22)
        sentryOptions = LazyInitializer.create(this, 24)
        shakeInitializer = LazyInitializer.create(this, 25)
        homeRepository = LazyInitializer.create(this, 15)
        imageLoader = LazyInitializer.create(this, 27)
        notificationHelper = LazyInitializer.create(this, 26)
        localeManager = LazyInitializer.create(this, 28)
        apiClient = LazyInitializer.create(this, 31)
        userApi = SingleInstanceProvider.create(this, 30)
        challengeApi = SingleInstanceProvider.create(this, 32)
        statsRepository = LazyInitializer.create(this, 29)
        downloadManager = LazyInitializer.create(this, 33)
        profileRepository = LazyInitializer.create(this, 35)
        courseDownloader = LazyInitializer.create(this, 36)
        offlineRepository = LazyInitializer.create(this, 34)
        quizRepository = LazyInitializer.create(this, 37)
        icpBannerState = LazyInitializer.create(this, 38)
        statsApi = SingleInstanceProvider.create(this, 42)
        practiceStore = SingleInstanceProvider.create(this, 41)
        practiceSync = SingleInstanceProvider.create(this, 43)
        practiceDao = SingleInstanceProvider.create(this, 44)
        practiceQueue = SingleInstanceProvider.create(this, 45)
        challengeRepository = SingleInstanceProvider.create(this, 40)
        contentApi = SingleInstanceProvider.create(this, 46)
        lessonRepository = LazyInitializer.create(this, 39)
        progressApi = SingleInstanceProvider.create(this, 49)
        subscriptionApi = SingleInstanceProvider.create(this, 50)
        subscriptionManager = LazyInitializer.create(this, 48)
        courseStore = SingleInstanceProvider.create(this, 51)
        syncManager = LazyInitializer.create(this, 47)
        settingsStore = LazyInitializer.create(this, 52)
        challengeStore = SingleInstanceProvider.create(this, 54)
        historyRepository = SingleInstanceProvider.create(this, 53)
        courseRepository = SingleInstanceProvider.create(this, 56)
        languageRepository = SingleInstanceProvider.create(this, 58)
        quizApi = SingleInstanceProvider.create(this, 59)
        courseSyncer = SingleInstanceProvider.create(this, 57)
        playerHelper = LazyInitializer.create(this, 55)
        notificationsRepository = LazyInitializer.create(this, 60)
        purchaseApi = SingleInstanceProvider.create(this, 62)
        // purchaseRepository's case 61 reads purchaseApi, which is assigned on the line above from
        // case 62.
        purchaseRepository = LazyInitializer.create(this, 61)
    }
}

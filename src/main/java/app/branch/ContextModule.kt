/*
 * Supplies the app-wide analytics, crash-reporting and lifecycle objects to the dependency graph,
 * each built from the Application and the DataStores or services it needs. Nearly every binding is
 * a scoped singleton, so Hilt builds each once. Two builders start a library as a side effect:
 * sentryProvider initialises Sentry and shakeProvider starts Shake, so neither library starts
 * until something first asks for that provider. analyticsProviders takes one of each tracker for
 * the hub, and asking for it builds all the trackers it lists.
 */
package app.branch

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
import analytics.extensions.AnalyticsProviders
import android.app.Application
import androidx.datastore.core.DataStore
import app.graphql.queries.NetworkStateMonitor
import app.lifecycle.AppLifecycleManager
import app.store.UserStore
import app.ui.extensions.applicationScope
import com.syvinor.shake.Shake
import com.braze.Braze
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import javax.inject.Singleton
import kotlinx.coroutines.launch
import org.jalmeza.android.data.stores.AnalyticsStore
import org.jalmeza.android.data.BrDatabase
import org.jalmeza.android.data.stores.AppStore

/**
 * The application-context bindings of the analytics providers, built as the app's generated
 * component (app.di.AppComponent) builds them.
 */
@Module
@InstallIn(SingletonComponent::class)
object ContextModule {
    /**
     * Sentry starts here, with its options configured through the provider it returns.
     */
    @Provides
    @Singleton
    fun sentryProvider(context: Application): SentryAnalyticsProvider {
        // The provider is made before init because SentryOptionsConfigurer holds it, so Sentry's
        // options are set up through this same instance.
        val tracker = SentryAnalyticsProvider()
        SentryAndroid.init(context, AndroidLogger(), SentryOptionsConfigurer(tracker))
        // This is the tracker Sentry was configured with, and @Singleton keeps init from running a
        // second time.
        return tracker
    }

    /**
     * Not scoped, but CrashlyticsTracker is an object, so every injection gets that one instance.
     */
    @Provides
    fun crashlyticsTracker(): CrashlyticsTracker = CrashlyticsTracker

    @Provides
    @Singleton
    fun appLifecycleManager(context: Application, appStore: DataStore<AppStore>): AppLifecycleManager =
        AppLifecycleManager(context, appStore)

    /**
     * Amplitude and Braze are the only trackers given both the analytics store and the user store.
     */
    @Provides
    @Singleton
    fun amplitudeProvider(context: Application, analyticsStore: DataStore<AnalyticsStore>, userStore: DataStore<UserStore>) =
        AmplitudeAnalyticsProvider(context, analyticsStore, userStore)

    /**
     * Braze is injected from the graph, so its own provider runs and configures it before this
     * tracker is made.
     */
    @Provides
    @Singleton
    fun brazeUserTracker(context: Application, braze: Braze, analyticsStore: DataStore<AnalyticsStore>, userStore: DataStore<UserStore>) =
        BrazeUserTracker(context, braze, analyticsStore, userStore)

    @Provides
    @Singleton
    fun facebookProvider(context: Application, analyticsStore: DataStore<AnalyticsStore>) =
        FacebookAnalyticsProvider(context, analyticsStore)

    @Provides
    @Singleton
    fun firebaseProvider(context: Application, analyticsStore: DataStore<AnalyticsStore>) =
        FirebaseAnalyticsProvider(context, analyticsStore)

    @Provides
    @Singleton
    fun segmentProvider(
        context: Application,
        db: BrDatabase,
        connectivity: NetworkStateMonitor,
        analyticsStore: DataStore<AnalyticsStore>,
        userStore: DataStore<UserStore>,
    ) = SegmentAnalyticsProvider(context, db, connectivity, analyticsStore, userStore)

    /**
     * The QueueEventTracker is bound under this name and reaches analyticsProviders as its branch
     * argument.
     */
    @Provides
    @Singleton
    fun branchProvider(context: Application) = QueueEventTracker(context)

    @Provides
    @Singleton
    fun playInstallReferrerManager(context: Application, analyticsStore: DataStore<AnalyticsStore>, appStore: DataStore<AppStore>) =
        PlayInstallReferrerManager(context, analyticsStore, appStore)

    /**
     * The bug-report library starts with the Shake provider: metadata, crash reports, the request
     * filter and the report configuration, and a subscriber that keeps the metadata current for
     * the life of the app.
     */
    @Provides
    @Singleton
    fun shakeProvider(context: Application, analyticsStore: DataStore<AnalyticsStore>, userStore: DataStore<UserStore>): ShakeAnalyticsProvider {
        // Built first but returned only after Shake is started and configured, so no caller gets
        // the provider before the library is running.
        val provider = ShakeAnalyticsProvider(context, analyticsStore, userStore)
        Shake.start(context.applicationContext as? Application, "YOUR_SHAKE_API_KEY")
        Shake.setMetadata("client", "android-native")
        Shake.setAskForCrashDescription(true)
        Shake.setCrashReportingEnabled(true)
        // Recorded network requests pass through ShakeAnalyticsProvider's RequestBodyRedactor.
        Shake.setNetworkRequestsFilter(ShakeAnalyticsProvider.RequestBodyRedactor)
        Shake.setUserFeedbackEnabled(true)
        // The settings below are made on the object getReportConfiguration returns: console logs
        // are left out and screenshots are included.
        val reportConfiguration = Shake.getReportConfiguration()
        reportConfiguration.isConsoleLogsEnabled = false
        reportConfiguration.isScreenshotIncluded = true
        reportConfiguration.shakingThreshold = 400
        // subscribe runs in the application scope rather than the caller's, so it keeps the
        // metadata current for the life of the app. Because the binding is @Singleton, it is
        // launched only once.
        context.applicationScope.launch { provider.subscribe() }
        return provider
    }

    /** One instance of each analytics provider, for the hub. */
    @Provides
    @Singleton
    fun analyticsProviders(
        context: Application,
        amplitude: AmplitudeAnalyticsProvider,
        braze: BrazeUserTracker,
        crashlytics: CrashlyticsTracker,
        facebook: FacebookAnalyticsProvider,
        firebase: FirebaseAnalyticsProvider,
        branch: QueueEventTracker,
        segment: SegmentAnalyticsProvider,
        sentry: SentryAnalyticsProvider,
        shake: ShakeAnalyticsProvider,
    ) = AnalyticsProviders(context, amplitude, braze, crashlytics, facebook, firebase, branch, segment, sentry, shake)
}

/*
 * App starts the process by touching the injected DataStores under performance traces, then
 * registers analytics providers with AnalyticsProviderHub and marks the hub ready. Hub calls made
 * earlier wait until that flag is set. It also gives WorkManager a Hilt worker factory and gives
 * Coil an image loader that crossfades and decodes animated images. Background coroutines on
 * applicationScope update device analytics, pass user changes to the hub, configure Branch and run
 * attribution setup. Braze and app lifecycle observers follow the process lifecycle.
 */
package org.jalmeza.android

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import analytics.extensions.AnalyticsProviders
import app.branch.BranchManager
import app.branch.BrazeManager
import app.branch.PlayInstallReferrerManager
import app.di.attributionSetup
import app.lifecycle.AppLifecycleManager
import org.jalmeza.android.data.stores.AnalyticsStore
import org.jalmeza.android.data.stores.AppStore
import app.store.UserStore
import analytics.extensions.updateDeviceAnalytics
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.gif.AnimatedImageDecoder
import coil3.request.crossfade
import com.braze.BrazeActivityLifecycleCallbackListener
import com.google.firebase.perf.trace
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import analytics.NoOpAnalyticsProvider
import app.ui.extensions.applicationScope

@HiltAndroidApp(Application::class)
class App : Hilt_App(), SingletonImageLoader.Factory, Configuration.Provider {
    @Inject lateinit var analyticsStore: DataStore<AnalyticsStore>
    @Inject lateinit var appStore: DataStore<AppStore>
    @Inject lateinit var userStore: DataStore<UserStore>
    @Inject lateinit var workerFactory: HiltWorkerFactory
    @Inject lateinit var brazeManager: BrazeManager
    @Inject lateinit var appLifecycleManager: AppLifecycleManager
    @Inject lateinit var analyticsManager: AnalyticsProviders
    @Inject lateinit var branchManager: BranchManager
    @Inject lateinit var sessionManager: PlayInstallReferrerManager

    /**
     * The configuration is built on its first read, so the injected worker factory is only touched
     * once WorkManager asks for it.
     */
    private val workConfiguration by lazy {
        Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
    }
    override val workManagerConfiguration: Configuration
        get() = workConfiguration

    override fun newImageLoader(context: Context): ImageLoader {
        return ImageLoader.Builder(context)
            .crossfade(200)
            .components {
                add(AnimatedImageDecoder.Factory())
            }
            .build()
    }

    override fun onCreate() {
        // The injected fields are filled by super.onCreate, so none of them may be read before
        // this call.
        super.onCreate()

        // Each store is read inside a Firebase Performance trace, so the time taken to obtain it
        // is recorded under that trace's name.
        trace("initAnalyticsStore") { analyticsStore }
        trace("initAppStore") { appStore }
        trace("initUserStore") { userStore }

        applicationScope.launch {
            updateDeviceAnalytics(this@App)
        }

        // The full list of providers is registered only when the analytics manager's application
        // is this class; otherwise a single no-op provider takes their place.
        if (analyticsManager.application is App) {
            AnalyticsProviderHub.addProvider(analyticsManager.crashlytics)
            AnalyticsProviderHub.addProvider(analyticsManager.sentry)
            AnalyticsProviderHub.addProvider(analyticsManager.shake)
            AnalyticsProviderHub.addProvider(analyticsManager.braze)
            AnalyticsProviderHub.addProvider(analyticsManager.amplitude)
            AnalyticsProviderHub.addProvider(analyticsManager.branch)
            AnalyticsProviderHub.addProvider(analyticsManager.segment)
            AnalyticsProviderHub.addProvider(analyticsManager.facebook)
            AnalyticsProviderHub.addProvider(analyticsManager.firebase)
        } else {
            AnalyticsProviderHub.addProvider(NoOpAnalyticsProvider)
        }
        // Setting this flag releases hub calls that are waiting for readiness; the adds above are
        // only queued on the hub's scope.
        AnalyticsProviderHub.isReady.value = true
        // The providers identify the stored user, and again whenever it changes.
        applicationScope.launch {
            // Equal consecutive users are skipped, so a store write that leaves the user unchanged
            // does not identify it again.
            userStore.data.map { it.user }.distinctUntilChanged().collect { AnalyticsProviderHub.updateUser(it) }
        }

        applicationScope.launch {
            branchManager.configureSdk()
        }

        ProcessLifecycleOwner.get().lifecycle.let { cycle ->
            cycle.addObserver(brazeManager.observer)
            // Braze gets both process-level events through its observer and per-activity events
            // through these callbacks.
            registerActivityLifecycleCallbacks(
                BrazeActivityLifecycleCallbackListener()
            )
            cycle.addObserver(appLifecycleManager.observer)
        }


        applicationScope.launch {
            attributionSetup()
        }
    }
}

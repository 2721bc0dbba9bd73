/*
 * Hosts the app's single activity: it locks small screens to portrait, draws the Compose UI in the
 * chosen theme, and keeps process-wide network settings in step with the view model's stores.
 * onCreate starts coroutines tied to the activity's lifecycle that copy the current API config and
 * install identity into static fields, so code reading them sees the latest stored values. It also
 * adds the view model's observers to the process lifecycle and passes the launching intent's link
 * to the session manager. Intents are handled through handleIntentData, which hands them to the
 * deep link manager and then clears their data.
 */
package org.jalmeza.android.ui.common

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.BaseActivity
import app.ui.AppContent
import app.ui.MainViewModel
import app.ui.extensions.CompositionLocals
import app.theme.provideTheme
import org.jalmeza.android.data.stores.Theme
import experiment.ExperimentStore
import javax.inject.Inject
import app.prompt.ObserveLifecycleCoroutine
import com.google.android.gms.common.GoogleApiAvailability
import dagger.hilt.android.AndroidEntryPoint
import app.deeplink.DeepLinks
import analytics.extensions.CourseSlugAction
import app.network.SigningInterceptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import logging.Logger
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import org.jalmeza.android.network.ApiConfig
import app.state.SessionManager

@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity() {
    /**
     * Scoped to the activity by viewModels(), so the same instance survives configuration changes;
     * every store, manager and observer used below is read from it.
     */
    val mainViewModel: MainViewModel by viewModels()

    /** The experiment store the screens read from the composition (the experiments settings list). */
    @Inject
    lateinit var experimentStore: ExperimentStore

    /**
     * Devices whose shortest side is below 600dp are locked to portrait;
     * larger screens leave the orientation unspecified.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Same 600dp cut as onCreate, rechecked when the configuration changes: a smallest width
        // of 411dp locks portrait, while 800dp leaves the orientation free.
        val smallestScreenWidthDp = newConfig.smallestScreenWidthDp
        requestedOrientation = when {
            smallestScreenWidthDp < 600 -> {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT // the xml attribute for this is "portrait"
            }
            else -> {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED // the xml attribute for this is "unspecified"
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate, as the splash screen library
        // requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        val smallestScreenWidthDp = resources.configuration.smallestScreenWidthDp
        requestedOrientation = when {
            smallestScreenWidthDp < 600 -> {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT // the xml attribute for this is "portrait"
            }
            else -> {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED // the xml attribute for this is "unspecified"
            }
        }
        enableEdgeToEdge()

        setContent {
            // Exactly one of the two constraints is set: a 360dp device stores 360 as the height
            // constraint and clears the width, while an 800dp tablet stores 800 as the width
            // constraint and clears the height.
            val smallestScreenWidthDp = resources.configuration.smallestScreenWidthDp
            when {
                smallestScreenWidthDp < 600 -> {
                    with(LocalViewDeviceOrientationConstraint.current) {
                        heightDpConstraint.value = smallestScreenWidthDp
                        widthDpConstraint.value = null
                    }
                }
                else -> {
                    with(LocalViewDeviceOrientationConstraint.current) {
                        heightDpConstraint.value = null
                        widthDpConstraint.value = smallestScreenWidthDp
                    }
                }
            }
            // The navigation host and first screen, drawn with the activity's view model, in the app's
            // theme (Auto follows the system's dark mode).
            val appTheme by mainViewModel.theme.collectAsState()
            val colorTheme by mainViewModel.colorTheme.collectAsState()
            // Light and Dark force the mode; Auto reads the system, so Auto on a dark system gives
            // isLightMode false.
            val isLightMode = when (appTheme) { Theme.Light -> true; Theme.Dark -> false; Theme.Auto -> !isSystemInDarkTheme() }
            provideTheme(isLightMode, colorTheme) {
            // The first commit's status bar effect (app.state's BackHandler, a scrambled name): its icons
            // follow the app's theme, not the system's dark mode that enableEdgeToEdge reads.
            app.state.BackHandler()
            CompositionLocals.provideExperiments(experimentStore) {
            // AppContent returns a composable function that is called directly with the current
            // composer, inside the experiments and theme providers.
            AppContent(mainViewModel).invoke(currentComposer, 0)
            }
            }
        }


        // collectLatest drops work for an older config when a newer one arrives; each emission
        // replaces ApiConfig.current, so the global follows the stored selection without a
        // restart.
        lifecycleScope.launch {
            mainViewModel.appStore.data
                .map { it.currentApiConfig }
                .collectLatest {
                    ApiConfig.current = ApiConfig(it.name, it.scheme, it.domain)
                }
        }

        lifecycleScope.launch {
            mainViewModel.analyticsStore.data.collectLatest {
                val installId = it.installId
                SigningInterceptor.clientInstallIdentity = installId
                // A null install id removes the header instead of storing an empty value, so the
                // header map only ever holds a present id.
                if (installId != null) {
                    SigningInterceptor.defaultHeaders["X-b-client-install-identity"] = installId
                } else {
                    SigningInterceptor.defaultHeaders.remove("X-b-client-install-identity")
                }
                SigningInterceptor.userAgent = it.userAgent
            }
        }

        lifecycleScope.launch {
            /*
              Ask Google Play services to install or update itself if it is missing or outdated.
             */
            try {
                // await turns the Play services task into a suspend call; any exception it throws
                // is caught and logged, so a failure here never reaches the activity.
                GoogleApiAvailability
                    .getInstance()
                    .makeGooglePlayServicesAvailable(this@MainActivity)
                    .await()
            } catch (error: Exception) {
                Logger.e("MainActivity", error)
            }
        }


        val appInfoReadyObserver = mainViewModel.iamManager
        ProcessLifecycleOwner.get().lifecycle.let { lifecycle ->
            lifecycle.addObserver(appInfoReadyObserver.lifecycleObserver)

            val lifecycleOwner = ProcessLifecycleOwner.get()
            // Launched in the process lifecycle scope on Dispatchers.Default, so it is not
            // cancelled when this activity is destroyed or recreated.
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                ObserveLifecycleCoroutine(manager = appInfoReadyObserver, owner = lifecycleOwner).invoke()
            }
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            mainViewModel.icpBannerState.lifecycleObserver
        )
        ProcessLifecycleOwner.get().lifecycle.addObserver(mainViewModel.resumeTracker.observer)
        ProcessLifecycleOwner.get().lifecycle.addObserver(mainViewModel.sessionManager.lifecycleObserver)
        // The launching intent's link, or null when it has none, is passed to the session manager
        // on every create.
        mainViewModel.sessionManager.updateUser(
            SessionManager.UserUpdateMetadata(
                deepLink = intent?.data,
            )
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Handles the intent passed in; the activity's own intent property, which onStart reads,
        // is not replaced here.
        lifecycleScope.launch {
            handleIntentData(intent, this@MainActivity)
        }

        mainViewModel.sessionManager.updateUser(
            SessionManager.UserUpdateMetadata(
                deepLink = intent.data,
            )
        )
    }

    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            // fetching is set true only when the intent resolves to a redirect destination, and it
            // is set before handleIntentData clears the intent's data.
            val redirectDestination = DeepLinks.resolveRedirect(intent, this@MainActivity)
            mainViewModel.iamManager.fetching.set(redirectDestination != null)
            handleIntentData(intent, this@MainActivity)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onScreenshotTaken() {
        // The active screen's destination and arguments are attached to the screenshot event.
        val (destination, args) = mainViewModel.screenManager.activeScreenState.value
        AnalyticsProviderHub.trackAction("screenshot_taken", CourseSlugAction(0, destination, args))
    }

    companion object {
        @Suppress("unused")
        const val DEFAULT_INDEX = 0

        /**
         * Clearing data after handling means a later onStart on the same intent finds no link, so
         * the same link is not handled twice.
         */
        suspend fun handleIntentData(intent: Intent, activity: MainActivity) {
            activity.mainViewModel.deepLinkManager.handleIntent(intent, activity)
            intent.data = null
        }
    }
}

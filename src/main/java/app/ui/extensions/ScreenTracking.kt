package app.ui.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import app.telemetry.CompositeTracker
import app.telemetry.ScreenLoadTracer
import app.telemetry.LoadTimeTracker
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import experiment.ExperimentStore
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

/**
 * The locals a tracked screen provides to its content: its tracking name and its load tracer
 * (started when the screen enters, ended by the content's onLoaded or on leaving).
 */
object CompositionLocals {
    @JvmField
    val LocalScreenName = staticCompositionLocalOf { "" }

    @JvmField
    internal val LocalScreenLoadTracer = staticCompositionLocalOf { ScreenLoadTracer(LoadTimeTracker()) }

    /** The experiment flags screens read; nothing provides other ones yet, so every flag is off. */
    @JvmField
    val LocalExperiments = staticCompositionLocalOf { ScreenExperiments() }

    /**
     * The experiment store (the one Hilt binds), as the experiments screen reads it (the decompiled
     * screens read it as LocalExperiments, which here holds the flags above); null until
     * [provideExperiments] provides it.
     */
    @JvmField
    val LocalExperimentsStore = staticCompositionLocalOf<ExperimentStore?> { null }

    /** Written from its caller (ListContent, its restart lambda): provides [experimentStore] to [content]. */
    @JvmStatic
    @Composable
    fun provideExperiments(experimentStore: ExperimentStore, content: @Composable () -> Unit) {
        CompositionLocalProvider(LocalExperimentsStore provides experimentStore, content = content)
    }

    /** Tracks [screen] under its base route without the "_screen" suffix ("rux_screen" -> "rux"). */
    @JvmStatic
    @Composable
    fun provideScreenTracking(
        screen: TypedDestinationSpec<*>,
        properties: Map<String, String>? = null,
        content: @Composable () -> Unit,
    ) {
        provideNamedScreenTracking(screen, screen.baseRoute.removeSuffix("_screen"), properties, content)
    }

    /**
     * Reports the screen view through [AnalyticsProviderHub] once per name and makes the name the
     * hub's current screen; the load tracer is started with [properties] and ends on leaving.
     */
    @JvmStatic
    @Composable
    fun provideNamedScreenTracking(
        screen: TypedDestinationSpec<*>,
        screenName: String,
        properties: Map<String, String>?,
        content: @Composable () -> Unit,
    ) {
        val loadTracer = remember(screen, screenName) {
            ScreenLoadTracer(CompositeTracker()).also { it.tracer.start(screenName, properties ?: emptyMap()) }
        }
        DisposableEffect(loadTracer) {
            onDispose { loadTracer.tracer.onDisposed() }
        }
        LaunchedEffect(screenName) {
            AnalyticsProviderHub.currentScreen = screenName
            TrackingScreenViewedEffect(screenName).invokeSuspend()
        }
        CompositionLocalProvider(
            LocalScreenName provides screenName,
            LocalScreenLoadTracer provides loadTracer,
            content = content,
        )
    }
}

@Composable
fun provideScreenTracking(
    screen: TypedDestinationSpec<*>,
    properties: Map<String, String>? = null,
    content: @Composable () -> Unit,
) = CompositionLocals.provideScreenTracking(screen, properties, content)

/** The tracked screen's load tracer, as Kotlin callers read it. */
internal val LocalScreenLoadTracer get() = CompositionLocals.LocalScreenLoadTracer

/*
 * Declares composition locals for the screen name, screen trace, experiment store and top-bar
 * offset, and composables that provide them. ScreenProvider derives the name, trace and offset
 * from a Screen, emits ScreenChrome for screens that are not standalone, then exposes those values
 * to its content. TrackingScreenProvider wraps it and logs a view event for each screen name.
 * defaultTopBarHeight and defaultBottomBarHeight are global mutable states shared by every reader.
 */
package app.ui.extensions

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.model.ProgressState
import app.navigation.Screen
import app.tracing.ScreenTrace
import app.ui.components.ScreenChrome
import experiment.ExperimentStore

/**
 * With no provider above, readers get an empty name, a null trace and a null store.
 */
val LocalScreenName = staticCompositionLocalOf { "" }
val LocalScreenTrace = staticCompositionLocalOf<ScreenTrace?> { null }
val LocalExperimentsStore = staticCompositionLocalOf<ExperimentStore?> { null }

/**
 * These are process-wide, so a write to defaultTopBarHeight recomposes every ScreenProvider that
 * has read it.
 */
val defaultTopBarHeight = mutableStateOf(0.dp)
val defaultBottomBarHeight = mutableStateOf(0.dp)
val LocalTopBarOffset = staticCompositionLocalOf { 0.dp }

@Composable
fun ProvideExperimentStore(experimentManager: ExperimentStore, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalExperimentsStore provides experimentManager, content)
}

@Composable
private fun ProvideContentColorTextStyle(
    contentColor: Color,
    textStyle: TextStyle,
    content: @Composable () -> Unit,
) {
    // Merging onto the inherited style means any field left unspecified in textStyle keeps the
    // surrounding value.
    val mergedStyle = LocalTextStyle.current.merge(textStyle)
    CompositionLocalProvider(
        LocalContentColor provides contentColor,
        LocalTextStyle provides mergedStyle,
        content = content,
    )
}

@Composable
fun ScreenProvider(
    screen: Screen,
    attributes: Map<String, String> = emptyMap(),
    content: @Composable () -> Unit,
) {
    val trace = rememberScreenTrace(screen.trackingName(), attributes)
    // Remembered keyed on the screen, so the name follows the screen passed for this
    // composition slot.
    val screenName = remember(screen) { screen.trackingName() }
    // Reading the value here makes this composable recompose when the top bar height changes.
    val topBarHeight = defaultTopBarHeight.value
    // Only completed screens take over the bar height as their offset
    val topBarOffset = remember(screen, topBarHeight) {
        val state = if (screen.isInState(ProgressState.Complete, true, null, null)) defaultTopBarHeight else null
        // A completed screen with a 56dp bar gets a 56dp offset; any other screen falls through
        // the null branch to 0dp.
        state?.value ?: 0.dp
    }
    // ScreenChrome is emitted before the provider, so it does not see the name, trace or offset
    // given to the content.
    if (!screen.isStandalone()) {
        ScreenChrome(false)
    }
    CompositionLocalProvider(
        LocalScreenName provides screenName,
        LocalScreenTrace provides trace,
        LocalTopBarOffset provides topBarOffset,
        content = content,
    )
}

@Composable
fun TrackingScreenProvider(
    screen: Screen,
    screenName: String,
    attributes: Map<String, String>,
    content: @Composable () -> Unit,
) {
    // The attributes parameter is forwarded to the screen trace.
    ScreenProvider(screen, attributes) {
        // Keyed on screenName, the event fires on entering composition and again only when the
        // name changes.
        LaunchedEffect(screenName) {
            TrackingScreenViewedEffect(screenName).invokeSuspend()
        }
        content()
    }
}

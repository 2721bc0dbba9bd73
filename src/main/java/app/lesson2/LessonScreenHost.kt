package app.lesson2

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.theme.PaletteColor
import nativebridge.BridgeNavigation
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import web.ui.compose.WebView
import app.navigation.Navigator
import app.navigation.destinations.LessonScreenDestination
import app.ui.extensions.CompositionLocals
import app.ui.extensions.provideScreenTracking
import app.ui.extensions.rememberCleanupAction
import analytics.extensions.PushNoteTracker
import androidx.compose.ui.platform.LocalContext
import app.ui.extensions.rateApp
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub

@Composable
internal fun LessonScreen(
    navigator: Navigator,
    navController: NavController,
    viewModel: LessonViewModel = hiltViewModel(),
) {
    // The lesson path is recorded under the "path" key for screen tracking, and the lesson content
    // renders inside that tracking scope. The lesson flow around the page (app.lesson.LessonScreenLambda:
    // intro, exit dialog) isn't in the build yet; the screen shows the lesson's web view.
    provideScreenTracking(LessonScreenDestination, buildMap { put("path", viewModel.screenPath.path()) }) {
        val webView = viewModel.webView.collectAsState().value
        val palette = remember { mutableStateOf(viewModel.navArgs.colorPalette ?: PaletteColor.default) }
        // A link of the page to another of the app's screens leaves the lesson for it (LessonScreenLambda's setNavigate).
        val screenName = CompositionLocals.LocalScreenName.current
        // The page's notification prompt asks for the permission, tracked as lesson_endstate (LessonScreenLambda.java:134, 144).
        val notificationPermission = rememberCleanupAction(PushNoteTracker.EventContext.LessonEndstate) {}
        val context = LocalContext.current
        webView.navigate = { LessonUriLoader(navigator, navController, screenName).load(it) }
        // The page's requests: its close leaves the lesson (for the place it names), its end opens the
        // lesson's end state, and "browse all courses" leaves it for the course directory.
        val screenData = remember(webView) {
            val close = BridgeActionHandler(navigator)
            LessonScreen.ScreenData(
                onClose = close,
                onEndstate = { LessonParamsCollector(viewModel, navigator, webView, palette).collect(it) },
                onShowAllCourses = { close(BridgeNavigation(BridgeNavigation.Kind.CourseDirectory)) },
                onBlockIndexChanged = {},
                onNotificationPrompt = { notificationPermission.requestPermission() },
                // The page's rating prompt opens the app's store listing (LessonScreenLambda.java:144's ContextAction(2, viewModel, context), AnalyticsRefundThunk.java's kind 2).
                onStoreRatingPrompt = { AnalyticsProviderHub.trackAction("rate_app_prompt_clicked", null); context.rateApp() },
            )
        }
        // The page in the first commit's lesson page content (LessonLoadingPageContent's web.ui.compose.WebView, on no background):
        // back goes back in its history first, and it is darkened in a dark theme and read from the cache while offline.
        SideEffect { webView.lessonScreenData = screenData }
        WebView(webView, Modifier, 0L)
        // The page's content loaded ends the load trace (the screen data's HapticAction(0, viewModel, haptics), SwitchedLambda's perform).
        if (webView.loadState.collectAsState().value is LessonScreen.ProlongedLoadState.Loaded) CompositionLocals.LocalScreenLoadTracer.current.onLoaded()
    }
}

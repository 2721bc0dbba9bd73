package app.lesson2

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.compose.runtime.collectAsState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.theme.PaletteColor
import app.theme.isLight
import nativebridge.BridgeNavigation
import androidx.compose.ui.viewinterop.AndroidView
import app.navigation.Navigator
import app.navigation.destinations.LessonScreenDestination
import app.ui.extensions.CompositionLocals
import app.ui.extensions.provideScreenTracking

@Composable
internal fun LessonScreen(
    navigator: Navigator,
    navController: NavController,
    viewModel: LessonViewModel = hiltViewModel(),
) {
    // The lesson path is recorded under the "path" key for screen tracking, and the lesson content
    // renders inside that tracking scope. The lesson flow around the page (app.lesson.LessonScreenLambda:
    // intro, exit dialog, haptics) isn't in the build yet; the screen shows the lesson's web view.
    provideScreenTracking(LessonScreenDestination, buildMap { put("path", viewModel.screenPath.path()) }) {
        val webView = viewModel.webView.collectAsState().value
        val palette = remember { mutableStateOf(viewModel.navArgs.colorPalette ?: PaletteColor.default) }
        // A link of the page to another of the app's screens leaves the lesson for it (LessonScreenLambda's setNavigate).
        val screenName = CompositionLocals.LocalScreenName.current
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
            )
        }
        // Back goes back in the view's history while it has one, as web.ui.compose.WebView's handler does for the lesson page.
        BackHandler(enabled = webView.canGoBack.value) { webView.goBack() }
        // The page is darkened in a dark theme, as the first commit's lesson page content (through web.ui.compose.WebView) does.
        val isLight = MaterialTheme.colorScheme.isLight()
        AndroidView(factory = { webView }, update = { it.lessonScreenData = screenData; it.setForceDark(!isLight) })
    }
}

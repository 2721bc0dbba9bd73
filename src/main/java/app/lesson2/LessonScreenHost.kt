package app.lesson2

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.viewinterop.AndroidView
import app.navigation.Navigator
import app.navigation.destinations.LessonScreenDestination
import app.ui.extensions.provideScreenTracking

@Composable
internal fun LessonScreen(
    navigator: Navigator,
    navController: NavController,
    viewModel: LessonViewModel = viewModel(),
) {
    // The lesson path is recorded under the "path" key for screen tracking, and the lesson content
    // renders inside that tracking scope. The lesson flow around the page (app.lesson.LessonScreenLambda:
    // intro, exit dialog, haptics) isn't in the build yet; the screen shows the lesson's web view.
    provideScreenTracking(LessonScreenDestination, buildMap { put("path", viewModel.screenPath.path()) }) {
        val webView = viewModel.webView.collectAsState().value
        AndroidView(factory = { webView }, update = { it.lessonScreenData = LessonScreen.ScreenData() })
    }
}

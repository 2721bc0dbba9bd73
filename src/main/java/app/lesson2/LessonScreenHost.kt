package app.lesson2

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.lesson.LessonScreenLambda
import app.navigation.Navigator
import app.navigation.destinations.LessonScreenDestination
import app.ui.extensions.provideScreenTracking

@Composable
fun LessonScreen(
    navigator: Navigator,
    navController: NavController,
    viewModel: LessonViewModel = viewModel(),
) {
    // The lesson path is recorded under the "path" key for screen tracking, and the lesson content
    // renders inside that tracking scope.
    provideScreenTracking(LessonScreenDestination, buildMap { put("path", viewModel.screenPath.path()) }) {
        LessonScreenLambda(viewModel, navController, navigator)
    }
}

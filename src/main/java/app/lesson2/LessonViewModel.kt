package app.lesson2

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.datastore.core.DataStore
import app.lesson.state.Exercise
import app.store.UserStore
import app.navigation.destinations.LessonScreenDestination
import dagger.hilt.android.lifecycle.HiltViewModel
import endstate2.EndstateProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import web.ui.compose.WebViewManager

/**
 * The lesson screen's state (written from its callers: LessonScreenHost, LessonWebViewDisposer):
 * the exercise its navigation arguments name (the practice set when there is one, else the lesson),
 * that exercise's path for screen tracking, the lesson web view that loads its page, and the end-state
 * provider that the lesson's end hands its targets to (LessonParamsCollector).
 */
@HiltViewModel
class LessonViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val context: Application,
    webViewManager: WebViewManager,
    val endstateProvider: EndstateProvider,
) : ViewModel() {
    val navArgs: LessonScreenNavArgs = LessonScreenDestination.argsFrom(savedStateHandle)

    val exercise = Exercise(
        navArgs.courseSlug,
        navArgs.chapterSlug,
        navArgs.practiceSetSlug?.takeUnless { it.isBlank() } ?: navArgs.lessonSlug,
        if (!navArgs.practiceSetSlug.isNullOrBlank()) Exercise.ContentType.Practice else Exercise.ContentType.Lesson,
    )

    val screenPath: Exercise.FullPath = exercise.fullPath

    /** The app's user store (the one the end-state provider is given), whose NUX stage the lesson's end completes (completeNux). */
    val userStore: DataStore<UserStore> get() = endstateProvider.userStore

    val webView = MutableStateFlow(LessonScreen(context, webViewManager, exercise, navArgs.sourceContext, false))

    /** Written from its caller combineViewState: what the lesson screen shows for its page's load state. */
    sealed interface ViewState {
        object Loaded : ViewState

        data class Loading(val isProlonged: Boolean) : ViewState

        data class Error(val type: ErrorType) : ViewState

        enum class ErrorType { NoNetwork, ServerError, NotFound, Unknown }
    }
}

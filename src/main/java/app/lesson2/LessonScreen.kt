package app.lesson2

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.webkit.WebView
import app.lesson.state.Exercise
import org.jalmeza.android.network.ApiConfig
import web.ui.compose.WebViewManager

/**
 * The lesson player's web view (written from its callers: LessonProvider, LessonScreenLambda,
 * ViewStateCombiner, ProlongedLoadFlow). It loads the page of [exerciseKey] on the current server;
 * a preloaded view tells the page so with "is_preloading=true". [lessonScreenData] stays null
 * until a lesson screen takes the view. LessonProvider clears and destroys the views it releases.
 */
@SuppressLint("ViewConstructor", "SetJavaScriptEnabled")
class LessonScreen(
    context: Context,
    val manager: WebViewManager,
    val exerciseKey: Exercise?,
    val entrySource: LessonEntrySource?,
    val isPreloading: Boolean,
) : WebView(context) {

    /** The callbacks of the lesson screen showing this view; null while the view is only preloaded. */
    var lessonScreenData: ScreenData? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        exerciseKey?.let { loadUrl(lessonUrl(it, isPreloading)) }
    }

    /** The lesson screen's callbacks, in the order LessonScreenLambda hands them over. */
    class ScreenData(vararg val callbacks: Function<*>)

    /** How far the lesson page's load has got; ViewStateCombiner maps it onto the screen's view state. */
    sealed interface ProlongedLoadState {
        object Loading : ProlongedLoadState

        object Loaded : ProlongedLoadState

        data class Error(val type: ErrorType) : ProlongedLoadState

        enum class ErrorType { NoNetwork, ServerError, NotFound, Unknown }
    }

    companion object {
        /** The lesson page on the current server: /courses/<course>/<chapter>/<lesson or practice>/. */
        fun lessonUrl(exercise: Exercise, isPreloading: Boolean): String =
            Uri.parse(ApiConfig.current.getUrl()).buildUpon()
                .appendPath("courses").appendPath(exercise.courseSlug)
                .appendPath(exercise.chapterSlug).appendPath(exercise.contentSlug).appendPath("")
                .apply { if (isPreloading) appendQueryParameter("is_preloading", "true") }
                .build().toString()
    }
}

package app.lesson2

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import app.lesson.state.Exercise
import com.syvinor.shake.Shake
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nativebridge.BlockIndexChangedParams
import nativebridge.BridgeContent
import nativebridge.BridgeNavigation
import nativebridge.BrilliantEventBridge
import nativebridge.EndstateSlugs
import nativebridge.NativeBridgeConnection
import nativebridge.NativeBridgeEventDispatcher
import org.jalmeza.android.network.ApiConfig
import org.jalmeza.android.ui.web.CommonWebView
import util.viewCoroutineScope
import web.ui.compose.WebViewManager

/**
 * The lesson player's web view (written from its callers: LessonProvider, LessonScreenLambda,
 * ViewStateCombiner, ProlongedLoadFlow). It loads the page of [exerciseKey] on the current server;
 * a preloaded view tells the page so with "is_preloading=true". [lessonScreenData] stays null
 * until a lesson screen takes the view. LessonProvider clears and destroys the views it releases.
 * The page talks to the app through the bridge registered as "Android" (BrilliantEventBridge's send,
 * handled by NativeBridgeEventDispatcher through this view's [BridgeCallback]); what the page asks of
 * the lesson screen waits in [bridgeActions] until a screen has set its [BridgeListener]. It is a
 * CommonWebView, as the first commit's lesson view is (its user agent, headers, text zoom and link rules).
 */
@SuppressLint("ViewConstructor", "SetJavaScriptEnabled")
class LessonScreen(
    context: Context,
    manager: WebViewManager,
    val exerciseKey: Exercise?,
    val entrySource: LessonEntrySource?,
    val isPreloading: Boolean,
) : CommonWebView(context, manager, {}) {

    /** The callbacks of the lesson screen showing this view; null while the view is only preloaded. */
    var lessonScreenData: BridgeListener? = null
        set(value) {
            field = value
            // What the page asked for before a screen took the view runs now, in arrival order, once.
            if (value != null) {
                val queued = bridgeActions.toList()
                bridgeActions.clear()
                queued.forEach { it(value) }
            }
        }

    private val bridgeActions = arrayListOf<(BridgeListener) -> Unit>()

    /** How far the page's load has got: loaded when the page says so, an error when it reports one. */
    val loadState = MutableStateFlow<ProlongedLoadState>(ProlongedLoadState.Loading)

    /** What the page's bridge events do to this view. */
    private val bridgeCallback = object : BridgeCallback {
        override val webView: LessonScreen get() = this@LessonScreen

        override suspend fun onContentLoaded(content: BridgeContent) {
            // The screen reports the content shown to Shake before the load ends (SwitchedLambda kind 0).
            runWhenVisible(webView) {
                Shake.setMetadata("content_slug", exerciseKey?.slug)
                Shake.setMetadata("content_type", exerciseKey?.type?.name?.lowercase())
                Shake.setMetadata("content_version_name", content.slug)
            }
            loadState.value = ProlongedLoadState.Loaded
        }

        override suspend fun onClose(navigation: BridgeNavigation) {
            runWhenVisible(webView) { viewCoroutineScope(webView).launch(Dispatchers.Main, block = BridgeCloseCoroutine(it, navigation)) }
        }

        override fun onLoadingError() {
            loadState.value = ProlongedLoadState.Error(ProlongedLoadState.ErrorType.Unknown)
        }
    }

    /** The bridge's events, from the page to this view. */
    val messageHandler = NativeBridgeEventDispatcher(bridgeCallback, NativeBridgeConnection(CoroutineScope(SupervisorJob() + Dispatchers.Main), BridgeStateReceiverRef(this)))

    init {
        addJavascriptInterface(BrilliantEventBridge(messageHandler), "Android")
        exerciseKey?.let { loadUrl(lessonUrl(it, isPreloading)) }
    }

    // As the other version's lesson view: a link to an up-next page is not loaded in the lesson.
    override fun shouldOverrideUri(uri: Uri) = !Regex("^.*/up-next/?.*", RegexOption.IGNORE_CASE).containsMatchIn(uri.path.orEmpty())

    /** What the bridge's dispatcher needs of the lesson web view. */
    interface BridgeCallback {
        val webView: LessonScreen

        suspend fun onContentLoaded(content: BridgeContent)

        suspend fun onClose(navigation: BridgeNavigation)

        fun onLoadingError()
    }

    /** What the lesson page asks of the lesson screen (the Bridge* coroutines hand each request over). */
    interface BridgeListener {
        suspend fun close(navigation: BridgeNavigation)

        suspend fun showAllCourses()

        suspend fun showEndstate(endState: EndstateSlugs)

        suspend fun showNotificationPrompt()

        suspend fun showStoreRatingPrompt()

        fun handleCallback(callback: BlockIndexChangedParams)
    }

    /** The lesson screen's answers to the page's requests; a prompt the screen doesn't give is not shown. */
    class ScreenData(
        private val onClose: (BridgeNavigation) -> Unit,
        private val onEndstate: suspend (EndstateSlugs) -> Unit,
        private val onShowAllCourses: () -> Unit,
        private val onBlockIndexChanged: (BlockIndexChangedParams) -> Unit,
        private val onNotificationPrompt: (suspend () -> Unit)? = null,
        private val onStoreRatingPrompt: (suspend () -> Unit)? = null,
    ) : BridgeListener {
        override suspend fun close(navigation: BridgeNavigation) = onClose(navigation)

        override suspend fun showAllCourses() = onShowAllCourses()

        override suspend fun showEndstate(endState: EndstateSlugs) = onEndstate(endState)

        override suspend fun showNotificationPrompt() {
            onNotificationPrompt?.invoke()
        }

        override suspend fun showStoreRatingPrompt() {
            onStoreRatingPrompt?.invoke()
        }

        override fun handleCallback(callback: BlockIndexChangedParams) = onBlockIndexChanged(callback)
    }

    /** How far the lesson page's load has got; ViewStateCombiner maps it onto the screen's view state. */
    sealed interface ProlongedLoadState {
        object Loading : ProlongedLoadState

        object Loaded : ProlongedLoadState

        data class Error(val type: ErrorType) : ProlongedLoadState

        enum class ErrorType { NoNetwork, ServerError, NotFound, Unknown }
    }

    companion object {
        /** Runs [action] with the screen's listener, or queues it until a screen takes [webView]. */
        fun runWhenVisible(webView: LessonScreen, action: (BridgeListener) -> Unit) {
            val listener = webView.lessonScreenData
            if (listener != null) action(listener) else webView.bridgeActions.add(action)
        }

        /** The lesson page on the current server: /courses/<course>/<chapter>/<lesson or practice>/. */
        fun lessonUrl(exercise: Exercise, isPreloading: Boolean): String =
            Uri.parse(ApiConfig.current.getUrl()).buildUpon()
                .appendPath("courses").appendPath(exercise.courseSlug)
                .appendPath(exercise.chapterSlug).appendPath(exercise.contentSlug).appendPath("")
                .apply { if (isPreloading) appendQueryParameter("is_preloading", "true") }
                .build().toString()
    }
}

package org.jalmeza.android.ui.courses.lesson

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import bridge.AnalyticsEvent
import bridge.LessonEventBridge
import bridge.LessonEventHandler
import bridge.PageEvent
import bridge.ScreenEvent
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.smartlook.android.core.api.extension.setSensitive
import exercise.ExerciseKeyProvider
import json.GsonProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import tracking.Analytics
import util.viewScope
import web.BaseWebView
import web.WebManager

@SuppressLint("ViewConstructor")
class LessonWebView(
        context: Context,
        private val analytics: Analytics,
        manager: WebManager,
        private val exerciseKey: ExerciseKeyProvider,
        private val isPreloading: Boolean
) : BaseWebView(
        context,
        manager,
        if (isPreloading) {
            /**
             * Preloaded views tell the page with an extra query flag, for example
             * "...?is_preloading=true".
             */
            exerciseKey.url.newBuilder().addQueryParameter("is_preloading", "true").build().toString()
        } else {
            exerciseKey.toUrlString()
        },
        {}
) {

    private var hasReportedFailure = false
    private var isLoaded = false

    /** Handlers of the current lesson screen; bridge events are queued until it is set. */
    var lessonScreenData: LessonHandler? = null
        set(value) {
            synchronized(pendingActions) {
                field = value
                if (value != null) {
                    // The open time restarts here, so any preload duration measured after this point
                    // counts from when the screen took the view.
                    openedAt = System.currentTimeMillis()
                    analytics.track("lesson_opened") { putExercise(exerciseKey) }
                    // Queued bridge events run in the order they arrived, then the queue is emptied so
                    // none runs twice.
                    for (action in pendingActions) {
                        action(value)
                    }
                    pendingActions.clear()
                }
            }
        }
    private var errorHandler: Job? = null
        set(value) {
            // Cancelling the previous collector first means attaching again or reloading never
            // leaves two jobs reporting the same page errors.
            field?.cancel()
            field = value
        }
    private var openedAt: Long = System.currentTimeMillis()
    private val pendingActions = arrayListOf<(LessonHandler) -> Unit>()

    init {
        setSensitive(false)
        settings.offscreenPreRaster = true

        addJavascriptInterface(LessonEventBridge(object : LessonEventHandler {
            // Suspending or UI callbacks are launched in the view's scope rather than run inside
            // the bridge call.
            override fun closeLesson() = whenReady { handler ->
                viewScope.launch { handler.closeLesson() }
            }

            override fun blockIndexChanged(event: PageEvent) = whenReady { it.onBlockIndexChanged(event) }

            override fun analyticsEvent(event: AnalyticsEvent) {
                val properties: Map<String, Any>? = try {
                    GsonProvider.gson.fromJson<Map<String, Any>>(
                            event.propertiesJson,
                            object : TypeToken<Map<String, Any>>() {}.type
                    )
                } catch (e: JsonSyntaxException) {
                    Logger.logError("Gson", e)
                    null
                }
                whenReady { analytics.track(event.name, properties) }
            }

            override fun failedToOpen() = whenReady { it.onFailedToOpen(emptyList()) }

            override fun showAllCourses() = whenReady { handler ->
                viewScope.launch { handler.showAllCourses() }
            }

            override fun lessonLoaded(event: ScreenEvent) {
                // Until screen data is set, openedAt holds the construction time, so this duration
                // covers the preload from view creation.
                if (isPreloading) {
                    analytics.track("lesson_preload_ready") {
                        putExercise(exerciseKey)
                        putDuration(System.currentTimeMillis() - openedAt)
                    }
                }
                whenReady { handler ->
                    isLoaded = true
                    handler.onLoaded(event)
                }
            }

            override fun showEndstate() = whenReady { handler ->
                viewScope.launch { handler.showEndstate() }
            }

            override fun retry() = whenReady {
                viewScope.launch { reload() }
            }
        }, LessonEventBridge.Companion::handleLessonEvent), "Android")
    }

    /** Runs [action] with the screen data, or queues it until the data is set. */
    private fun whenReady(action: (LessonHandler) -> Unit) {
        val data = synchronized(pendingActions) {
            lessonScreenData.also { if (it == null) pendingActions.add(action) }
        }
        if (data != null) {
            action(data)
        }
    }

    /** Reports the first page error that arrives before the lesson has loaded. */
    private fun launchErrorHandler(): Job = viewScope.launch {
        pageErrors.collect { errors ->
            if (!isLoaded && !hasReportedFailure) {
                hasReportedFailure = true
                whenReady { it.onFailedToOpen(errors) }
            }
        }
    }

    // Any path containing "/up-next", in any letter case, is refused. A missing path counts as
    // empty and is allowed.
    override fun shouldLoadUri(uri: Uri) = exitPattern.containsMatchIn(uri.path.orEmpty()).not()

    fun getExerciseKey() = exerciseKey

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new collector starts on every attach. The errorHandler setter cancels the earlier one.
        errorHandler = launchErrorHandler()
    }

    override fun reload() {
        super.reload()
        // Both flags are cleared so that a failure on the reloaded page is reported again.
        // Otherwise the earlier report would block it.
        isLoaded = false
        hasReportedFailure = false
        errorHandler = launchErrorHandler()
    }

    /** Callbacks the lesson screen provides to the web view. */
    data class LessonHandler(
            val onBlockIndexChanged: (PageEvent) -> Unit,
            val closeLesson: () -> Unit,
            val onLoaded: (ScreenEvent) -> Unit,
            val showEndstate: suspend () -> Unit,
            val showAllCourses: () -> Unit,
            val onFailedToOpen: (List<String>) -> Unit
    ) {
        constructor(
                target: LessonTarget,
                onLoaded: (ScreenEvent) -> Unit,
                closeLesson: () -> Unit,
                showAllCourses: () -> Unit
        ) : this(
                { target.onBlockIndexChanged(it) },
                closeLesson,
                onLoaded,
                target::showEndstate,
                showAllCourses,
                target::onFailedToOpen
        )
    }

    companion object {
        /** Matches paths of the up-next page. */
        private val exitPattern = "^.*/up-next/?.*".toRegex(RegexOption.IGNORE_CASE)
    }
}

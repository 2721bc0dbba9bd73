package app.lesson.state

import analytics.events.EventProperties
import analytics.extensions.ExerciseEventProperties
import analytics.extensions.LessonAnalytics
import android.app.Application as AppContext
import app.lesson2.LessonEntrySource
import app.lesson2.LessonScreen
import app.navigation.destinations.EndstateScreenDestination
import app.navigation.destinations.LessonScreenDestination
import app.state.ScreenManager
import app.ui.extensions.applicationScope
import org.jalmeza.android.data.BrDatabase
import app.util.AtomicFlowQueue
import web.ui.compose.WebViewManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LessonProvider(private val scope: AppContext, private val screenManager: ScreenManager, private val webViewManager: WebViewManager, private val db: BrDatabase) {

    data class LessonConfig(val exerciseKey: Exercise, val sourceContext: LessonEntrySource)

    @Volatile private var currentState: LessonScreen? = null
    /**
     * Holds preloaded screens until they are destroyed; stateFlow decides when an item is
     * released.
     */
    private val stateCache: AtomicFlowQueue<LessonScreen> = AtomicFlowQueue(0)
    // Queued screens are only released while neither a lesson nor an endstate screen is shown
    val stateFlow: Flow<LessonScreen?> = combine(stateCache.item, screenManager.activeScreenState) { item, result ->
        when (result.first) { is LessonScreenDestination, is EndstateScreenDestination -> null; else -> item }
    }.flowOn(Dispatchers.Default)
    private val preloadConfig: MutableStateFlow<LessonConfig?> = MutableStateFlow(null)

    init {
        combine(webViewManager.connectivityState.map { it.hasWifi }.distinctUntilChanged(), preloadConfig, this::updatePreload)
            .launchIn(scope.applicationScope)
        // Each released screen is cleared and destroyed on Main, with failures swallowed, and only
        // then polled from the queue.
        scope.applicationScope.launch { stateFlow.collectLatest { screen -> screen?.let { withContext(Dispatchers.Main) { try { it.clearHistory(); it.destroy() } catch (e: Exception) {} }; stateCache.poll() } } }
    }

    /**
     * A null config drops the current preload, logging a discard only if it never received lesson
     * data. A new preload of the config's exercise starts on Main only with Wi-Fi and when the
     * current state is not already that exercise.
     */
    private suspend fun updatePreload(hasWifi: Boolean, config: LessonConfig?) { if (config == null) { currentState?.let { if (it.lessonScreenData == null) { val key = it.exerciseKey; LessonAnalytics.track("lesson_preload_discarded", key, ExerciseEventProperties(key)) }; currentState = null; stateCache.remove(it) }; return }; if (currentState?.exerciseKey == config.exerciseKey || !hasWifi) return; withContext(Dispatchers.Main) { currentState = LessonScreen(scope, webViewManager, config.exerciseKey, config.sourceContext, true).also { stateCache.add(it) } }; LessonAnalytics.track("lesson_preload_started", null, EventProperties(null, 1)) }
    /**
     * Runs database work on IO and preloads the course's next lesson; a course that resolves to no
     * exercise does nothing.
     */
    fun preload(courseSlug: String) { scope.applicationScope.launch(Dispatchers.IO) { db.contentPacketDao().nextLesson(null, courseSlug)?.toExercise()?.let { preloadConfig.value = LessonConfig(it, LessonEntrySource.Unknown) } } }
}

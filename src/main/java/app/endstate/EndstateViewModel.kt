/*
 * Backs the screen shown after an exercise ends. It reads navigation arguments from
 * SavedStateHandle, builds the lesson and practice targets, and exposes course, user and endstate
 * status as state flows. On creation it queries the course API on the IO dispatcher, then preloads
 * the course of the next lesson. onContinueClicked sends analytics and stores the last completed
 * exercise together with a flag for the streak page. onCleared resets the provider's current
 * status to null.
 */
package app.endstate

import analytics.extensions.CourseSlugTrackAction
import android.app.Application
import androidx.datastore.core.DataStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.api.adapters.MiveRo.Gameboard
import app.lesson2.LessonEntrySource
import app.lesson.state.Exercise
import app.lesson.state.LessonProvider
import logging.Logger
import app.navigation.destinations.EndstateScreenDestination
import app.network.api.CourseApi
import org.jalmeza.android.data.stores.AppStore
import app.store.UpdateLastCompletedExerciseContinuation
import app.store.UserStore
import app.subscription2.SubscriptionManager
import app.theme.PaletteColor
import app.ui.extensions.stateInViewModel
import endstate2.EndstateProvider
import endstate2.EndstateProvider.EndstateTargets
import endstate2.EndstateScreen
import endstate2.EndstateStatus.ErrorStatus
import endstate2.EndstateStatus.LoadingStatus
import endstate2.EndstateStatus.ReadyStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import org.jalmeza.android.data.BrDatabase

@HiltViewModel
public class EndstateViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    application: Application,
    private val courseApi: CourseApi,
    val db: BrDatabase,
    private val appStore: DataStore<AppStore>,
    val userStore: DataStore<UserStore>,
    val endstateProvider: EndstateProvider,
    val subscriptionManager: SubscriptionManager,
    private val lessonProvider: LessonProvider,
) : AndroidViewModel(application) {

    /**
     * Supplies courseSlug, chapterSlug, lessonSlug, practiceSetSlug and colorPalette, which are
     * read below.
     */
    private val endstateInfo = EndstateScreenDestination.argsFrom(savedStateHandle)

    /**
     * Assigned in init, and either entry is null when its slug argument is absent.
     */
    private val targets: EndstateTargets

    val colorPalette: PaletteColor

    val courseState = stateInViewModel(db.courseDao().observeDynamicNumCourses(), 40)

    /**
     * Holds the user's email taken from userStore.
     */
    val userNameState = stateInViewModel(
        userStore.data
            .map { it.user.email },
        null,
    )

    /**
     * transformLatest cancels the pending timeout whenever a new status arrives. Example: null
     * arrives and Loading is emitted; if Ready comes 2 s later the delay is cancelled and Ready
     * passes through, but if nothing arrives within 6000 ms an error is logged and ErrorStatus is
     * emitted.
     */
    val endstateState = stateInViewModel(
        endstateProvider.status
            .transformLatest<endstate2.EndstateStatus?, endstate2.EndstateStatus> {
                val status = it ?: LoadingStatus
                emit(status)

                // Statuses other than Loading pass straight through with no timeout.
                if (status != LoadingStatus) return@transformLatest

                delay(6000)

                Logger.e(
                    "Failed to show endstate within 6 seconds",
                    IllegalStateException("Failed to show endstate"),
                )

                emit(ErrorStatus)
            },
        LoadingStatus,
    )

    /**
     * targets and colorPalette are assigned before syncCourse is launched, because syncCourse
     * reads targets.
     */
    init {
        val lessonTarget = endstateInfo.lessonSlug?.let {
            Exercise(
                endstateInfo.courseSlug,
                endstateInfo.chapterSlug,
                it,
                contentType = Exercise.ContentType.Lesson,
            )
        }
        val practiceTarget = endstateInfo.practiceSetSlug?.let {
            Exercise(
                endstateInfo.courseSlug,
                endstateInfo.chapterSlug,
                it,
                contentType = Exercise.ContentType.Practice,
            )
        }

        targets = EndstateTargets(
            lesson = lessonTarget,
            practice = practiceTarget,
        )

        // Falls back to PaletteColor.default when the argument is missing.
        colorPalette = endstateInfo.colorPalette ?: PaletteColor.default

        viewModelScope.launch(Dispatchers.IO) {
            syncCourse()
        }
    }

    /**
     * Tries the gameboard's recommended lesson slug first, scanning levels in order and using the
     * first node that matches, with the level slug serving as the chapter. If that fails it asks
     * the database for the lesson after the current one, and returns null when neither finds a
     * lesson.
     */
    private suspend fun findNextLesson(source: Exercise?, gameboard: Gameboard?): Exercise? {
        gameboard?.recommendedLessonSlug?.also { recommendedLessonSlug ->
            gameboard.levels.forEach { level ->
                val lesson = level.gameboardLevel.nodes.firstOrNull { it.gameboardNode.lessonSlug == recommendedLessonSlug }
                if (lesson != null) {
                    return Exercise(
                        endstateInfo.courseSlug,
                        level.gameboardLevel.slug,
                        lesson.gameboardNode.lessonSlug,
                    )
                }
            }
        }

        val currentLessonSlug = source
            ?.let {
                // Only a Lesson source supplies its slug; a Practice source passes null to the
                // database query.
                if (it.type == Exercise.ContentType.Lesson) {
                    it.slug
                } else {
                    null
                }
            }

        // Returns early with the database result converted to an Exercise.
        db.contentPacketDao().nextLesson(
            currentLessonSlug,
            endstateInfo.courseSlug,
        )?.also { return it.toExercise() }

        return null
    }

    private suspend fun resolveCourseTarget(gameboard: Gameboard?) {
        // Practice is preferred as the source here, whereas onContinueClicked looks at the lesson
        // first for analytics.
        val source = targets.practice ?: targets.lesson

        findNextLesson(source, gameboard)
            ?.also {
                // Preloading is keyed by the course slug only.
                lessonProvider.preload(
                    it.courseSlug,
                )
            }
    }

    private suspend fun syncCourse() {
        // getOrNull turns an API failure into a null gameboard, so findNextLesson falls back to
        // the database instead of throwing.
        val miveRo = courseApi.queryMiveRo(endstateInfo.courseSlug)
            .getOrNull()

        resolveCourseTarget(miveRo?.gameboard)
    }

    public suspend fun onContinueClicked() {
        // The course slug in the analytics event comes from the lesson target first and is null
        // when both targets are absent.
        val target = targets.lesson ?: targets.practice
        AnalyticsProviderHub.trackAction(
            "clicked_endstate_continue",
            CourseSlugTrackAction(target?.courseSlug),
        )

        val lastCompletedLesson = targets.practice ?: targets.lesson
        // True only when the state is Ready and its page list contains a Streak page; null pages
        // count as false.
        val showStreakCardFlow = endstateState.value
            .let {
                it is ReadyStatus &&
                        it.pages?.any { it is EndstateScreen.Streak } == true
            }

        userStore.updateData(
            UpdateLastCompletedExerciseContinuation(lastCompletedLesson, showStreakCardFlow)
        )
    }

    override fun onCleared() {
        // Resets the provider's current status to null when this ViewModel is destroyed.
        endstateProvider.currentStatus.value = null
    }
}

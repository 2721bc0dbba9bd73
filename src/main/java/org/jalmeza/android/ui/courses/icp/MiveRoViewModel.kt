/*
 * Backs a course screen. It reads the course slug and the optional chapter, lesson and
 * learning-path slugs from saved state. It then exposes the course, an ordered list of chapter and
 * lesson nodes, user progress and onboarding flags as state flows built from the database and the
 * user preferences store. On creation it starts a refresh, tracks a screen view, preloads lessons
 * and picks the node to select.
 */
package org.jalmeza.android.ui.courses.icp

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import api.CourseApi
import api.UserApi
import com.google.gson.internal.E0
import com.google.gson.internal.S
import common.Experiments
import common.asBlockFlow
import coroutines.launch
import mivero.MiveRoNavArgs
import mivero.CourseRefresh
import destinations.CourseLandingDestination
import entities.ChapterEntity
import entities.LessonEntity
import entities.LessonEntry
import flows.CombinedFlow
import flows.StateDataFlow
import flows.ValueFlow
import flows.WhileSubscribed
import flows.map
import home.StartScreen
import lessons.LastLesson
import lessons.LessonPreloader
import network.NetworkConnectivity
import nodes.IcpNode
import org.jalmeza.android.data.BrDatabase
import prefs.AppPrefs
import prefs.UserPrefs
import progress.UserProgress
import runtime.MutableValue
import runtime.StructuralPolicy
import scopes.viewModelScope
import snapshots.mutableValueOf
import store.BrStore
import tracking.Analytics
import viewmodels.stateIn

internal class MiveRoViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val userApi: UserApi,
    private val courseApi: CourseApi,
    db: BrDatabase,
    private val lessonPreloader: LessonPreloader,
    private val analytics: Analytics,
    private val appStore: BrStore<AppPrefs>,
    private val userStore: BrStore<UserPrefs>,
    private val connectivityObserver: NetworkConnectivity,
    private val experiments: ValueFlow<Experiments>,
) : AndroidViewModel(application) {

    val navArgs: MiveRoNavArgs

    /**
     * Kotlin runs init blocks and property initialisers in declaration order, so this block must
     * stay above the slug properties that read navArgs.
     */
    init {
        @Suppress("UNUSED_VARIABLE")
        val destination = CourseLandingDestination
        // Only the course slug is required; a missing one aborts construction, while the other
        // slugs simply stay null.
        val courseSlug = savedStateHandle.get<String>("courseSlug")
            ?: throw RuntimeException("'courseSlug' argument is mandatory, but was not present!")
        navArgs = MiveRoNavArgs(
            courseSlug = courseSlug,
            chapterSlug = savedStateHandle.get<String>("chapterSlug"),
            lessonSlug = savedStateHandle.get<String>("lessonSlug"),
            learningPathSlug = savedStateHandle.get<String>("learningPathSlug"),
        )
    }

    private val courseSlug: String = navArgs.courseSlug
    private val learningPathSlug: String? = navArgs.learningPathSlug
    private val courseUrl = "/courses/$courseSlug"

    val course = stateIn(db.courseDao().getCourse(courseSlug), null)

    val currentNode: MutableValue<IcpNode.Content?> = mutableValueOf(null, StructuralPolicy)

    val isLoading: MutableValue<Boolean?> = mutableValueOf(null, StructuralPolicy)
    val isRefreshing: MutableValue<Boolean?> = mutableValueOf(null, StructuralPolicy)

    /**
     * True only when onboarding's start screen is StartLesson, and false until the store emits.
     */
    val isStartLesson: StateDataFlow<Boolean> = stateIn(
        userStore.data.map { it.onboarding.startScreen == StartScreen.StartLesson },
        false,
    )

    // The user's last lesson, but only when it belongs to this course
    val lastLessonCompleted: StateDataFlow<LastLesson?> = stateIn(
        userStore.data.E0 {
            it.lastLesson?.takeIf { lesson -> lesson.courseSlug == courseSlug }
        },
        null,
    )

    /**
     * Recomputed whenever either the chapter or the lesson query emits, and empty before both
     * have.
     */
    val nodes: StateDataFlow<List<IcpNode>> = stateIn(
        CombinedFlow(
            db.chapterDao().getChapters(courseSlug).asBlockFlow(),
            db.lessonDao().getLessons(courseSlug).asBlockFlow(),
            Companion::icpNodes,
        ),
        emptyList(),
    )

    /**
     * Reports isLoading = true until the user store supplies real progress.
     */
    val progress: StateDataFlow<UserProgress.State> = stateIn(
        userStore.data.map { it.progress },
        UserProgress.State(isLoading = true),
        WhileSubscribed(0L, Long.MAX_VALUE),
    )

    init {
        // CourseRefresh is handed this view model, so it runs against the same state the screen
        // reads.
        viewModelScope.launch(block = CourseRefresh(this, null))

        analytics.track("viewed_individual_course_screen", courseSlug, screenName = analytics.screenName)
        lessonPreloader.preload("MiveRoViewModel", courseSlug)

        viewModelScope.launch {
            // With both slugs given, select that lesson; otherwise select the first one not yet completed
            val highlightLesson = navArgs.chapterSlug != null && navArgs.lessonSlug != null
            // The selection is the first Content node that matches, or null if none does. For
            // example, a chapter slug without a lesson slug leaves highlightLesson false, so the
            // first node not yet completed is chosen.
            currentNode.value = nodes.S(List<IcpNode>::isNotEmpty)
                .filterIsInstance<IcpNode.Content>()
                .firstOrNull {
                    if (highlightLesson) it.lessonSlug == navArgs.lessonSlug && it.chapterSlug == navArgs.chapterSlug
                    else !it.isCompleted
                }
        }
    }

    companion object {
        // Each chapter's lessons and practices, followed by the chapter itself
        fun icpNodes(chapters: List<ChapterEntity>, lessons: List<LessonEntry>): List<IcpNode> = buildList {
            // For chapters [a, b] and entries a1 (LESSON), a2 (PRACTICE) and b1 (another type),
            // the result is [Lesson a1, Practice a2, Chapter a, Chapter b].
            for (chapter in chapters) {
                // Entries keep their input order within a chapter, and an entry whose chapter slug
                // matches no chapter is dropped.
                for (entry in lessons.filter { it.lesson.chapterSlug == chapter.slug }) {
                    // Types other than LESSON and PRACTICE add no node, yet their chapter still
                    // does.
                    when (entry.lesson.type) {
                        LessonEntity.Type.LESSON -> add(IcpNode.Lesson(entry))
                        LessonEntity.Type.PRACTICE -> add(IcpNode.Practice(entry))
                        else -> Unit
                    }
                }
                add(IcpNode.Chapter(chapter))
            }
        }
    }
}

/*
 * Backs a single course screen, keyed to the course slug read from the navigation arguments.
 * Database observations of the course, its content packets, its chapters and its learning path are
 * combined with the user data store and content access into state flows for the UI. Those flows
 * carry the summary header, the chapter and lesson list, the next course, the recommended lesson
 * and the onboarding exercise. The shared `lessons` flow feeds the recommended, linked and
 * content-list flows. Construction also starts a course query on the IO dispatcher, records an
 * analytics action and preloads lessons for the course.
 */
package mivero

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.flow.asSafeFlow
import app.graphql.queries.NetworkStateMonitor
import app.navigation.destinations.MiveRoScreenDestination
import app.network.api.CourseApi
import app.network.api.UserApi
import app.nux.LessonStep
import app.startup.User.Stats as ProgressState
import app.state.IcpBannerState
import app.theme.PaletteColor
import app.ui.extensions.stateFlow
import app.util.isZero
import experiment.ExperimentStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import org.jalmeza.android.analytics.providers.AnalyticsProviderHub
import org.jalmeza.android.data.BrDatabase
import app.content.Chapter
import app.content.Course
import app.content.CourseToLearningPathLevel
import app.content.ContentPacket
import org.jalmeza.android.data.stores.AppStore
import app.store.UserStore
import content.access.EndstateHolder as ContentAccess
import content.access.ContentAccessManager
import org.jalmeza.android.ui.courses.icp.state.ContentItem
import courses.icp.state.CourseSummary
import courses.icp.state.LessonInfo
import courses.icp.state.NextCourseInfo
import courses.icp.state.RelatedLearningPathInfo
import app.lesson.state.Exercise as ExerciseKey
import app.lesson.state.LessonProvider

/**
 * Property initializers run top to bottom during construction, so each flow is declared after the
 * flows it combines; for example `courseSummary` reads `course` and `relatedLearningPath`.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
internal class MiveRoViewModel @Inject constructor(
    private val app: Application,
    savedStateHandle: SavedStateHandle,
    private val userApi: UserApi,
    val courseApi: CourseApi,
    db: BrDatabase,
    val experimentManager: ExperimentStore,
    private val lessonProvider: LessonProvider,
    val contentAccessManager: ContentAccessManager,
    private val pushOptInManager: IcpBannerState,
    private val appStore: DataStore<AppStore>,
    internal val userStore: DataStore<UserStore>,
    connectivityObserver: NetworkStateMonitor,
) : AndroidViewModel(app) {

    companion object {
        // Chapter headers, each followed by the lessons that belong to that chapter.
        fun contentItems(chapters: List<Chapter>, content: List<ContentPacket>): List<ContentItem> = buildList {
            // Chapters keep the order they are given in. Each chapter filters the whole packet
            // list again, so lessons within a chapter keep the packet order. A packet whose
            // chapterSlug matches no chapter never appears in the result.
            for (chapter in chapters) {
                // The chapter number is one-based (index 0 shows as 1). Started means any progress
                // above zero, while complete needs exactly 100. The last flag is true only when
                // the name is shown and at least one of the two bullets has text.
                add(
                    ContentItem.ChapterItem(
                        if (!chapter.hideNameAndDescription) chapter.name else null,
                        chapter.index + 1,
                        chapter.slug,
                        chapter.userData.percentComplete > 0,
                        chapter.userData.percentComplete == 100,
                        !chapter.hideNameAndDescription &&
                            (!chapter.descriptions?.bullet1.isNullOrEmpty() || !chapter.descriptions?.bullet2.isNullOrEmpty()),
                    )
                )
                for (lesson in content.filter { it.chapterSlug == chapter.slug }) {
                    add(
                        ContentItem.LessonItem(
                            lesson.name,
                            lesson.exerciseKey,
                            lesson.resumeExerciseKey,
                            lesson.imageUrl,
                            lesson.isComplete,
                            lesson.isLockedPremium,
                        )
                    )
                }
            }
        }
    }

    /**
     * Read once at construction, so every flow below stays tied to this course and these optional
     * learning path and lesson slugs for the view model's whole life.
     */
    private val navArgs: MiveRoNavArgs = MiveRoScreenDestination.argsFrom(savedStateHandle)

    val courseSlug: String = navArgs.courseSlug

    val coursePath: String = "/courses/$courseSlug"

    val lastExerciseCompleted = stateFlow(
        userStore.data
            .mapLatest {
                // A last completed exercise from a different course is turned into null, so the
                // screen only sees progress made in this course.
                it.lastCompletedExercise?.takeIf { it.key.courseSlug == courseSlug }
            }
            .flowOn(Dispatchers.IO),
        null,
    )

    /**
     * Holds null until the database emits a row, which is why the derived flows below wrap it in
     * filterNotNull.
     */
    val course = stateFlow(db.courseDao().observeCourse(courseSlug), null)

    /**
     * Shared eagerly with a replay of one, so the database query starts with the view model, and a
     * collector that subscribes later receives the last list straight away.
     */
    private val lessons = db.contentPacketDao().observeByCourse(courseSlug).asSafeFlow()
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    val relatedLearningPath = stateFlow(
        db.learningPathDao().forCourse(courseSlug, navArgs.learningPathSlug)
            .mapLatest {
                // The level is shown one-based, so a levelIndex of 2 is displayed as level 3, out
                // of the path's total number of levels.
                if (it != null) {
                    RelatedLearningPathInfo(
                        it.learningPath.id,
                        it.learningPath.slug,
                        it.learningPath.title,
                        it.learningPath.shortTitle,
                        it.learningPath.colorPalette ?: PaletteColor.default,
                        it.levelIndex + 1,
                        it.progress.numLevels,
                    )
                } else {
                    null
                }
            }
            .flowOn(Dispatchers.IO),
        null,
    )

    /**
     * Because of filterNotNull on the course, no summary is built until the course row exists.
     * After that, a change in any of the three sources rebuilds the summary.
     */
    val courseSummary = stateFlow(
        combine(
            course.filterNotNull(),
            contentAccessManager.contentAccess,
            relatedLearningPath,
            ::buildCourseSummary,
        ).flowOn(Dispatchers.Default),
        null,
    )

    val targetLesson = stateFlow(
        combine(course.filterNotNull(), lessons) { course, lessons ->
            val recommendedSlug = course.recommendedLessonSlug ?: return@combine null
            val lesson = lessons.firstOrNull {
                it.exerciseKey.contentSlug == recommendedSlug
            }?.exerciseKey

            // A course with zero progress gets no target even when a recommended lesson matches.
            // For example, a course at 0% with recommended slug "intro" yields null, and so does a
            // recommended slug with no matching packet.
            if (lesson == null || course.percentComplete.isZero()) return@combine null

            lesson
        },
        null,
    )

    /**
     * Without a learning path slug this is a constant null, which keeps `nextCourse` and
     * `nextCourseInfo` null for the whole screen.
     */
    private val learningPathLevel: Flow<CourseToLearningPathLevel?> =
        if (navArgs.learningPathSlug != null) {
            stateFlow(db.learningPathDao().levelForCourse(courseSlug, navArgs.learningPathSlug), null)
        } else {
            flowOf(null)
        }

    /**
     * When the level changes, observation of the previous next course is cancelled and the new
     * level's course is observed instead.
     */
    private val nextCourse = learningPathLevel.flatMapLatest {
        if (it != null) db.courseDao().observeCourse(it.courseSlug) else flowOf(null)
    }

    val nextCourseInfo = stateFlow(
        combine(relatedLearningPath, learningPathLevel, nextCourse, ::toNextCourseInfo),
        null,
    )

    /**
     * distinctUntilChanged skips the lookup when the shared flow re-emits an equal list, for
     * example its replayed value.
     */
    private val linkedLesson = stateFlow(
        lessons.distinctUntilChanged().mapLatest { lessons ->
            if (navArgs.lessonSlug != null) {
                // Yields null when the deep-linked lesson slug matches no packet of this course.
                lessons.firstOrNull { it.lessonSlug == navArgs.lessonSlug }?.exerciseKey
            } else {
                null
            }
        },
        null,
    )

    /**
     * Rebuilt on the Default dispatcher whenever either the chapters or the packets emit.
     */
    val courseContent = stateFlow(
        combine(db.chapterDao().forCourse(courseSlug).asSafeFlow(), lessons, ::contentItems)
            .flowOn(Dispatchers.Default),
        null,
    )

    /**
     * mapNotNull drops emissions whose premium flag is null, so the last known value stays in
     * place; before any value arrives it is false.
     */
    val isSettingEnabled = stateFlow(
        userStore.data.mapNotNull { it.user.isPremiumMember }.flowOn(Dispatchers.IO),
        false,
    )

    /**
     * Started eagerly, so the stats are collected from construction rather than from the first
     * subscriber, and begin at ProgressState(0).
     */
    val progressState = stateFlow(
        userStore.data.mapNotNull { it.stats }.flowOn(Dispatchers.IO),
        ProgressState(0),
        started = SharingStarted.Eagerly,
    )

    val nuxExercise = stateFlow(
        combine(
            linkedLesson,
            targetLesson,
            stateFlow(userStore.data.mapLatest { it.nux }.flowOn(Dispatchers.IO), null),
            ::determineNuxExerciseKey,
        ).flowOn(Dispatchers.Default),
        null,
    )

    val contentAccess = contentAccessManager.contentAccess

    val showNotificationBanner = stateFlow(
        pushOptInManager.state.onEach { pushOptInManager.refreshStatus() },
        false,
    )

    init {
        // Launched in viewModelScope, so the query is cancelled if the view model is cleared
        // first. Its return value is not used here.
        viewModelScope.launch(Dispatchers.IO) {
            courseApi.queryMiveRo(courseSlug)
        }

        // Sent once per view model instance, tagged with this course's slug.
        AnalyticsProviderHub.trackAction("viewed_individual_course_screen") {
            put("course_slug", courseSlug)
        }
        lessonProvider.preload(courseSlug)
    }

    private fun buildCourseSummary(
        course: Course, access: ContentAccess?, learningPath: RelatedLearningPathInfo?
    ): CourseSummary {
        val lessonInfo = LessonInfo(
            course.desktopOnly,
            access?.access,
            when {
                course.desktopOnly -> LessonInfo.Restriction.DesktopOnly
                access?.access?.granted == false -> LessonInfo.Restriction.ContentMetered
                else -> null
            },
        )

        val colorPalette = learningPath?.colorPalette ?: PaletteColor.default

        // A missing intro or image becomes an empty string and missing collaborators become an
        // empty list, so the summary carries no nulls for those fields.
        return CourseSummary(
            slug = course.slug,
            name = course.name,
            blurb = course.blurb,
            description = course.intro ?: "",
            imageUrl = course.imageUrl ?: "",
            palette = colorPalette,
            lessonCount = course.numLessons,
            exerciseCount = course.numExercises,
            collaborators = course.collaborators ?: emptyList(),
            lockState = lessonInfo,
            progress = course.percentComplete,
            retiringOn = course.retiringOn,
        )
    }

    private fun toNextCourseInfo(
        relatedLearningPath: RelatedLearningPathInfo?,
        learningPathLevel: CourseToLearningPathLevel?,
        nextCourse: Course?,
    ): NextCourseInfo? {
        // The next course is shown only when all three are present: the related learning path, the
        // level and the next course row.
        if (relatedLearningPath == null || learningPathLevel == null || nextCourse == null) return null

        return NextCourseInfo(
            courseSlug = nextCourse.slug,
            courseName = nextCourse.name,
            levelNumber = learningPathLevel.levelNumber,
            courseIntroText = nextCourse.intro ?: "",
            learningPathTitle = relatedLearningPath.title,
            learningPathShortTitle = relatedLearningPath.shortTitle,
            desktopOnly = nextCourse.desktopOnly,
            colorPalette = relatedLearningPath.colorPalette ?: PaletteColor.default,
        )
    }

    // Only while the onboarding flow is at the lesson-start step is an exercise picked.
    private fun determineNuxExerciseKey(
        linkedLesson: ExerciseKey?,
        targetLesson: ExerciseKey?,
        nuxState: UserStore.NuxState?,
    ): ExerciseKey? {
        return when (nuxState?.nuxStage) {
            // At this step a deep-linked lesson wins over the recommended target lesson, and
            // either may be null.
            LessonStep.StartLesson -> linkedLesson ?: targetLesson
            else -> null
        }
    }
}

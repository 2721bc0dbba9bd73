/*
 * Turns a course-chapters API response, parsed by Gson through the SerializedName keys, into Room
 * rows. cache is the entry point: it checks the course slug, then inside one database transaction
 * writes the course, then walks the chapters in response order and writes each chapter, its
 * lessons and their practice lessons. Each record is matched to its user data by slug. Each record
 * is first passed to an insert call, and the update call with a full model from the to...Model
 * converters runs only when that insert returns 0. At every level, deleteNotIn is called with the
 * response's slugs before the inserts at that level. ApiNextLearningPathCourse is converted
 * separately into a LearningPathCourse, using the related learning path info.
 */
package org.jalmeza.android.network.responses

import androidx.compose.ui.platform.i2_2
import androidx.room.withTransaction
import colors.toComposeColor
import com.google.gson.annotations.SerializedName
import entities.Chapter
import entities.Course
import entities.Lesson
import entities.LessonItem
import entities.PracticeLesson
import learningpath.LearningPathCourse
import org.jalmeza.android.data.BrDatabase
import org.jalmeza.android.network.exceptions.ApiException
import utils.CrashLogger
import utils.GsonProvider

/**
 * Every constructor parameter here and in the nested classes has a default, so Kotlin also
 * generates a no-argument constructor, and a key missing from the JSON keeps its default.
 */
data class ApiCourseChapters(
    @SerializedName("chapters")
    val chapters: List<ApiChapter>? = null,

    @SerializedName("course")
    val course: ApiCourse? = null,

    @SerializedName("show_shopping_version")
    private val showShoppingVersion: Boolean = false,

    @SerializedName("related_learning_path_info")
    val relatedLearningPathInfo: RelatedLearningPathInfo? = null,

    @SerializedName("next_learning_path_course")
    val nextLearningPathCourse: ApiNextLearningPathCourse? = null,

    @SerializedName("user_data")
    val userData: ApiUserData? = null
) {

    /**
     * Per-user chapter state, matched to chapters by slug in cache rather than by position.
     */
    data class ApiUserData(
        @SerializedName("chapters")
        val chapters: List<ApiCourseChapterUserData>? = null
    )

    /**
     * A chapter as sent by the API; lessons is null when the key is absent, and cache treats that
     * the same as an empty list.
     */
    data class ApiChapter(
        @SerializedName("slug")
        val slug: String = "",

        @SerializedName("name")
        val name: String = "",

        @SerializedName("color")
        val color: String? = null,

        @SerializedName("coming_soon")
        val isComingSoon: Boolean = false,

        @SerializedName("lessons")
        val lessons: List<ApiLesson>? = null,

        @SerializedName("image_url")
        val imageUrl: String? = null,

        @SerializedName("intro_blurb")
        val blurb: String? = null,

        @SerializedName("chapter_number")
        val chapterNumber: Int = 0,

        @SerializedName("published")
        val isPublished: Boolean = true
    ) {
        /**
         * Builds the full Chapter used by the update fallback in cache. When apiUserData is null,
         * or any of its flags is null, that flag becomes false, whereas the insert call receives
         * the raw nullable flags.
         */
        fun toChapterModel(
            courseSlug: String,
            position: Int,
            apiUserData: ApiCourseChapterUserData?
        ) = Chapter(
            slug = slug,
            courseSlug = courseSlug,
            position = position,
            name = name,
            blurb = blurb,
            imageUrl = imageUrl,
            number = chapterNumber,
            isPublished = isPublished,
            userData = Chapter.UserData(
                isCompleted = apiUserData?.isCompleted ?: false,
                isNotify = apiUserData?.isNotify ?: false,
                isStarted = apiUserData?.isStarted ?: false
            )
        )

        /**
         * A lesson entry that can carry its own list of practice lessons, which cache writes under
         * this lesson's slug.
         */
        data class ApiLesson(
            @SerializedName("name")
            val name: String = "",

            @SerializedName("slug")
            val slug: String = "",

            @SerializedName("coming_soon")
            val isComingSoon: Boolean = false,

            @SerializedName("published")
            val isPublished: Boolean = true,

            @SerializedName("is_practice")
            val isPractice: Boolean = false,

            @SerializedName("chapter_slug")
            val chapterSlug: String? = null,

            @SerializedName("course_slug")
            val courseSlug: String? = null,

            @SerializedName("description")
            val description: String? = null,

            @SerializedName("image_url")
            val imageUrl: String? = null,

            @SerializedName("lesson_number")
            val lessonNumber: Int = 0,

            @SerializedName("practice_lessons")
            val practiceLessons: List<ApiPracticeLesson>? = null
        ) {
            // The two -1 arguments and the null are passed by position, so they depend on the
            // parameter order of Lesson. lessonNumber goes into chapterNumber, and imageUrl comes
            // from the parameter rather than this object's field, although cache passes
            // lesson.imageUrl. Missing user data gives progress 0F and isLocked false.
            fun toLessonModel(
                chapterSlug: String,
                courseSlug: String,
                imageUrl: String?,
                apiUserData: ApiLessonUserData?
            ) = Lesson(
                slug = slug,
                chapterSlug = chapterSlug,
                courseSlug = courseSlug,
                -1,
                name = name,
                description = description,
                imageUrl = imageUrl,
                null,
                chapterNumber = lessonNumber,
                -1,
                isPublished = isPublished,
                userData = LessonItem.LessonUserData(
                    progress = apiUserData?.progress ?: 0F,
                    isLocked = apiUserData?.isLocked ?: false
                )
            )

            // Same shape as ApiLesson without coming_soon or nested practice lessons.
            data class ApiPracticeLesson(
                @SerializedName("name")
                val name: String = "",

                @SerializedName("slug")
                val slug: String = "",

                @SerializedName("published")
                val isPublished: Boolean = true,

                @SerializedName("is_practice")
                val isPractice: Boolean = false,

                @SerializedName("chapter_slug")
                val chapterSlug: String? = null,

                @SerializedName("course_slug")
                val courseSlug: String? = null,

                @SerializedName("description")
                val description: String? = null,

                @SerializedName("image_url")
                val imageUrl: String? = null,

                @SerializedName("lesson_number")
                val lessonNumber: Int = 0
            ) {
                // Mirrors toLessonModel but keeps this object's own imageUrl and also records the
                // parent lessonSlug.
                fun toPracticeLessonModel(
                    lessonSlug: String,
                    chapterSlug: String,
                    courseSlug: String,
                    apiUserData: ApiLessonUserData?
                ) = PracticeLesson(
                    slug = slug,
                    lessonSlug = lessonSlug,
                    chapterSlug = chapterSlug,
                    courseSlug = courseSlug,
                    -1,
                    name = name,
                    description = description,
                    imageUrl = imageUrl,
                    null,
                    chapterNumber = lessonNumber,
                    -1,
                    isPublished = isPublished,
                    userData = LessonItem.LessonUserData(
                        progress = apiUserData?.progress ?: 0F,
                        isLocked = apiUserData?.isLocked ?: false
                    )
                )
            }
        }
    }

    /**
     * The course that follows the current one on a learning path, with the level it belongs to.
     * When the key is absent, course defaults to an empty ApiCourseInfo.
     */
    data class ApiNextLearningPathCourse(
        @SerializedName("course")
        val course: ApiCourseInfo = ApiCourseInfo(),

        @SerializedName("level_number")
        val levelNumber: Int = 0
    ) {
        /**
         * coursePosition restarts at 1 when this course is on a different level from learningPath,
         * and otherwise follows it. For example, with learningPath at level 2, position 3, a next
         * course on level 2 gets 4 and one on level 3 gets 1. A null desktopOnly maps to false.
         */
        fun toLearningPathCourse(
            learningPath: RelatedLearningPathInfo
        ) = LearningPathCourse(
            name = course.name,
            slug = course.slug,
            coursePosition = if (learningPath.levelNumber != levelNumber) 1 else {
                learningPath.coursePosition + 1
            },
            levelNumber = levelNumber,
            image = course.imageUrl,
            path = learningPath.title,
            desktopOnly = course.desktopOnly ?: false,
            color = i2_2.f1(learningPath.color).toComposeColor()
        )
    }

    /**
     * Writes the whole response to the database. It returns early, after logging, when the course
     * or its slug is unusable, and returns silently when chapters is null or empty. In either case
     * nothing is written, not even the course row.
     */
    suspend fun cache(database: BrDatabase) {
        // Binds the property to a local val so that the smart cast to non-null holds through the
        // transaction lambda below.
        val course = course ?: run {
            CrashLogger.log(
                source = "ApiCourseChapters",
                exception = ApiException(
                    source = "ApiCourseChapters",
                    message = "course.slug is missing from API response"
                )
            )
            return
        }
        // A missing slug is logged with the same message as a missing course, so the two cases
        // look alike in the crash log.
        val courseSlug = course.slug ?: run {
            CrashLogger.log(
                source = "ApiCourseChapters",
                exception = ApiException(
                    source = "ApiCourseChapters",
                    message = "course.slug is missing from API response"
                )
            )
            return
        }
        // An empty slug would key every row below to "", so it is rejected as well.
        if (courseSlug.isEmpty()) {
            CrashLogger.log(
                source = "ApiCourseChapters",
                exception = ApiException(
                    source = "ApiCourseChapters",
                    message = "course.slug is empty in API response"
                )
            )
            return
        }
        // Because of this early return, a course whose chapters come back null or empty keeps its
        // previously cached rows untouched.
        chapters ?: return
        if (chapters.isEmpty()) return
        val gson = GsonProvider.gson
        // Room's withTransaction runs every write below as one unit, so an exception from any DAO
        // call rolls back the course, chapter and lesson writes together.
        database.withTransaction {
            // courseMap stays null when the API sends no course map. Gson then serializes the null
            // lists as the text "null" for the two JSON columns, while the other course map
            // columns get SQL null.
            var courseMap: Course.CourseMap? = null
            course.courseMap?.let { map ->
                val nextSteps = map.nextSteps?.map { it.slug }
                val prerequisites = map.prerequisites?.map { it.slug }
                courseMap = Course.CourseMap(
                    whatYouShouldKnow = map.whatShouldYouKnow ?: "",
                    nextSteps = nextSteps,
                    prerequisites = prerequisites,
                    isHtml = map.isWhatShouldYouKnowHtml
                )
            }
            // When the first write affects no rows, the whole entity is written instead.
            database.courseDao()
                .insertCourse(
                    slug = courseSlug,
                    name = course.name,
                    intro = course.intro,
                    blurb = course.blurb,
                    imageUrl = course.image,
                    lessonCount = course.numLessons ?: 0,
                    percentComplete = course.percentComplete ?: 0,
                    isDesktopOnly = course.desktopOnly ?: false,
                    collaborators = gson.toJson(course.collaborators),
                    courseMapNextSteps = gson.toJson(courseMap?.nextSteps),
                    courseMapPrerequisites = gson.toJson(courseMap?.prerequisites),
                    courseMapIsHtml = courseMap?.isHtml,
                    courseMapWhatYouShouldKnow = courseMap?.whatYouShouldKnow
                ).let { rowId ->
                    if (rowId == 0) {
                        // The update receives the full model from course.toCourse(), not the
                        // individual fields passed to the insert.
                        database.courseDao().updateCourse(
                            course = course.toCourse()
                        )
                    }
                }
            // Receives every chapter slug in the response, empty ones included, and runs before
            // any chapter is written.
            database.chapterDao().deleteNotIn(
                courseSlug = courseSlug,
                chapterSlugs = chapters.map { it.slug }
            )
            // position is the index in the response list, counting chapters skipped for an empty
            // slug. For example, chapters a, "", c are stored at positions 0 and 2.
            chapters.forEachIndexed { chapterIndex, chapter ->
                if (chapter.slug.isEmpty()) {
                    CrashLogger.log(
                        source = "ApiCourseChapters",
                        exception = ApiException(
                            source = "ApiCourseChapters",
                            message = "chapter.slug is empty in API response"
                        )
                    )
                    return@forEachIndexed
                }
                // Takes the first user-data entry with a matching slug. When none matches, the
                // insert gets null flags and the fallback model gets false flags.
                val chapterUserData = userData?.chapters?.firstOrNull {
                    it.slug == chapter.slug
                }
                database.chapterDao().insertChapter(
                    slug = chapter.slug,
                    courseSlug = courseSlug,
                    position = chapterIndex,
                    name = chapter.name,
                    blurb = chapter.blurb,
                    imageUrl = chapter.imageUrl,
                    number = chapter.chapterNumber,
                    isPublished = chapter.isPublished,
                    userDataIsCompleted = chapterUserData?.isCompleted,
                    userDataIsNotify = chapterUserData?.isNotify,
                    userDataIsStarted = chapterUserData?.isStarted
                ).let { rowId ->
                    if (rowId == 0) {
                        // This uses the same position and user data as the insert, so both paths
                        // store the same values.
                        database.chapterDao().updateChapter(
                            chapter = chapter.toChapterModel(
                                courseSlug = courseSlug,
                                position = chapterIndex,
                                apiUserData = chapterUserData
                            )
                        )
                    }
                }
                // A chapter without a lessons key still reaches deleteNotIn, with an empty slug
                // list.
                val lessons = (chapter.lessons ?: emptyList())
                val lessonSlugs = lessons.map { it.slug }
                // Keyed by both chapter and course slug, and given the slugs of every lesson sent
                // for this chapter.
                database.lessonDao().deleteNotIn(
                    chapterSlug = chapter.slug,
                    courseSlug = courseSlug,
                    lessonSlugs = lessonSlugs
                )
                // Practice lesson slugs from all lessons in the chapter are gathered into one
                // keep-list, which the delete below applies to each lesson of the chapter.
                val practiceLessonSlugs = lessons.flatMap { lesson ->
                    lesson.practiceLessons?.map { it.slug } ?: emptyList<String>()
                }
                // Runs for each lesson, including lessons with no practice lessons, and completes
                // before any lesson or practice lesson of the chapter is inserted.
                lessons.forEach { lesson ->
                    database.practiceLessonDao().deleteNotIn(
                        lessonSlug = lesson.slug,
                        courseSlug = courseSlug,
                        practiceLessonSlugs = practiceLessonSlugs
                    )
                }
                // Lessons are written in response order after all deletions for the chapter have
                // run.
                lessons.forEach { lesson ->
                    val lessonUserData = chapterUserData?.lessons?.firstOrNull {
                        it.slug == lesson.slug
                    }
                    database.lessonDao().insertLesson(
                        slug = lesson.slug,
                        chapterSlug = chapter.slug,
                        courseSlug = courseSlug,
                        name = lesson.name,
                        description = lesson.description,
                        imageUrl = lesson.imageUrl,
                        chapterNumber = lesson.lessonNumber,
                        isPublished = lesson.isPublished,
                        userDataIsLocked = lessonUserData?.isLocked,
                        userDataProgress = lessonUserData?.progress
                    ).let { rowId ->
                        if (rowId == 0) {
                            // The fallback builds the model from lesson.imageUrl, the same value
                            // the insert received.
                            database.lessonDao().updateLesson(
                                lesson = lesson.toLessonModel(
                                    chapterSlug = chapter.slug,
                                    courseSlug = courseSlug,
                                    imageUrl = lesson.imageUrl,
                                    apiUserData = lessonUserData
                                )
                            )
                        }
                    }
                    // A null practice lesson list writes nothing for this lesson.
                    lesson.practiceLessons?.forEach { practiceLesson ->
                        val practiceLessonUserData = chapterUserData?.lessons?.firstOrNull {
                            it.slug == practiceLesson.slug
                        }
                        database.practiceLessonDao().insertPracticeLesson(
                            slug = practiceLesson.slug,
                            lessonSlug = lesson.slug,
                            chapterSlug = chapter.slug,
                            courseSlug = courseSlug,
                            name = practiceLesson.name,
                            description = practiceLesson.description,
                            imageUrl = practiceLesson.imageUrl,
                            chapterNumber = practiceLesson.lessonNumber,
                            isPublished = practiceLesson.isPublished,
                            userDataIsLocked = practiceLessonUserData?.isLocked,
                            userDataProgress = practiceLessonUserData?.progress
                        ).let { rowId ->
                            if (rowId == 0) {
                                // Like the lesson fallback, this runs only when the insert
                                // returned 0, and it records the parent lesson and chapter slugs.
                                database.practiceLessonDao().updatePracticeLesson(
                                    lesson = practiceLesson.toPracticeLessonModel(
                                        lessonSlug = lesson.slug,
                                        chapterSlug = chapter.slug,
                                        courseSlug = courseSlug,
                                        apiUserData = practiceLessonUserData
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    companion object
}

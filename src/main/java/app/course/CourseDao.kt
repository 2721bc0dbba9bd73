package app.course

import H2.h_2
import android.annotation.SuppressLint
import app.cache.content.ChapterSpec
import app.cache.content.ReplaceAllCoursesContinuation
import app.cache.content.UpdateCoursesContinuation
import app.content.Course
import app.courses.CourseSyncContinuation
import app.home.HomeRefreshContinuation
import endstate2.LocalEndstateContinuation

interface CourseDao {
    @SuppressLint("DiscouragedApi")
    fun observeDynamicNumCourses(): MappedFlow {
        return MappedFlow(observeNumCourses(), 0)
    }

    fun resetCourses(continuation: LocalEndstateContinuation): Any?

    fun clearCourses(continuation: CourseSyncContinuation): Any?

    fun deleteCourse(courseSlug: String, continuation: ChapterSpec): Any?

    fun updateCourse(
        slug: String,
        name: String,
        imageUrl: String,
        intro: String,
        blurb: String,
        numChapters: Int,
        numLessons: Int,
        color: String,
        index: Int,
        isNew: Boolean,
        category: String,
        previouslyEnrolled: Boolean,
        isLocked: Boolean?,
        continuation: ReplaceAllCoursesContinuation
    ): Any?

    fun observeCourse(slug: String): h_2

    /**
     * Takes an untyped list; each element's type is left to the implementation.
     */
    fun saveCourses(courses: ArrayList<*>, continuation: UpdateCoursesContinuation): Any?

    fun insertCourse(course: Course, continuation: ReplaceAllCoursesContinuation): Any?

    fun getCourse(slug: String, continuation: HomeRefreshContinuation): Any?

    fun observeNumCourses(): h_2
}

package app.course

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.content.Course
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** Room DAO of the Course table; its statements are those of CourseDaoImpl. */
@Dao
interface CourseDao {
    @Query("SELECT * FROM Course")
    suspend fun getCourses(): List<Course>

    /** Resets every course's progress; the courses stay (CourseDaoImpl's ResetCourseProgress). */
    @Query("UPDATE OR IGNORE Course SET percentComplete = 0")
    suspend fun clearCourses()

    /** A slug with no matching row deletes nothing and does not fail. */
    @Query("DELETE FROM Course WHERE slug=:courseSlug")
    suspend fun deleteCourse(courseSlug: String)

    /**
     * Only updates an existing row, so no row is created and retiringOn is left as it is. Returns
     * the changed-row count, which is 0 when no course has this slug.
     */
    @Query(
        """
        UPDATE Course SET
          name=:name,
          intro=:introText,
          blurb=:blurb,
          imageUrl=:imageUrl,
          numLessons=:numLessons,
          numExercises=:numExercises,
          recommendedLessonSlug=:recommendedLessonSlug,
          percentComplete=:percentComplete,
          desktopOnly=:desktopOnly,
          collaborators=:collaboratorsJson,
          previouslyEnrolled=:prevEnrolled,
          isNew=:isNew
        WHERE slug=:slug
        """
    )
    suspend fun updateCourse(
        slug: String,
        name: String,
        introText: String,
        blurb: String,
        imageUrl: String,
        numLessons: Int,
        numExercises: Int,
        recommendedLessonSlug: String?,
        percentComplete: Int,
        desktopOnly: Boolean,
        collaboratorsJson: String?,
        prevEnrolled: Boolean,
        isNew: Boolean?,
    ): Int

    /** Re-runs the lookup and emits again whenever the Course table is written. */
    @Query("SELECT * FROM Course WHERE slug = :slug LIMIT 1")
    fun observeCourse(slug: String): Flow<Course?>

    /** Deletes every course whose slug is not listed; an empty list deletes every course. */
    @Query("DELETE FROM Course WHERE slug NOT IN(:courseSlugs)")
    suspend fun deleteCoursesNotIn(courseSlugs: List<String>)

    /** Overwrites every column of an existing course with the same key. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCourse(course: Course)

    /** Returns null when no row has this slug. */
    @Query("SELECT * FROM Course WHERE slug = :slug")
    suspend fun getCourse(slug: String): Course?

    @Query("SELECT COUNT(*) FROM Course")
    fun observeNumCourses(): Flow<Int>

    /**
     * The number of courses as the screens show it, as the first commit's CourseDao had it
     * (MappedFlow(observeNumCourses(), 0), whose kind 0 is NumCoursesCollector): 40 while no
     * course is stored, else the count raised to at least 50 and rounded down to tens.
     */
    fun observeDynamicNumCourses(): Flow<Int> =
        flow<Any?> { observeNumCourses().collect(NumCoursesCollector(this)) }.map { it as Int }

    /** Written from its caller (FetchCourseImagesContinuation), the statement of CourseImageUrlQuery, skipping NULL URLs. */
    @Query("SELECT imageUrl FROM Course WHERE imageUrl IS NOT NULL")
    suspend fun getCourseImageUrls(): List<String>
}

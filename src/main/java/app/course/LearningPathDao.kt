package app.course

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.content.Course
import app.content.CourseToLearningPathLevel
import app.content.LearningPath
import app.content.LearningPathLevel
import app.theme.PaletteColor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Room DAO of the learning paths, their levels and the courses placed in them; its statements are
 * those of LearningPathDaoImpl and its query classes.
 */
@Dao
interface LearningPathDao {
    @Query("UPDATE OR IGNORE LearningPathLevel SET percentComplete = 0")
    suspend fun resetLevelProgress()

    /** Resets the account's progress on every path; the paths stay (LearningPathDaoImpl's ClearLearningPathData). */
    @Query("UPDATE OR IGNORE LearningPath SET currentLevelNumber = 0, wasRecommended = 0, suggestedCourseSlug = null, percentComplete = 0")
    suspend fun clearLearningPathData()

    @Query("SELECT * FROM LearningPathLevel WHERE learningPathSlug = :slug AND levelNumber = :levelNumber")
    suspend fun getLevelBySlug(slug: String, levelNumber: Int): LearningPathLevel?

    @Query("DELETE FROM LearningPath WHERE slug NOT IN(:slugs)")
    suspend fun deleteLearningPathsNotIn(slugs: List<String>)

    @Query("DELETE FROM LearningPathLevel WHERE learningPathSlug = :slug AND levelNumber NOT IN(:levels)")
    suspend fun deleteLevelsNotIn(slug: String, levels: List<Int>)

    /** INSERT OR REPLACE: a stored path with this slug is replaced (and its levels cascade away). */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertLearningPath(learningPath: LearningPath)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCourseLinks(links: List<CourseToLearningPathLevel>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertLevel(level: LearningPathLevel)

    @Query("SELECT * FROM LearningPath ORDER BY defaultOrder")
    fun observeLearningPaths(): Flow<List<LearningPath>>

    @Query("SELECT * FROM LearningPathLevel")
    fun observeLevels(): Flow<List<LearningPathLevel>>

    @Query("SELECT `CourseToLearningPathLevel`.`learningPathSlug` AS `learningPathSlug`, `CourseToLearningPathLevel`.`levelNumber` AS `levelNumber`, `CourseToLearningPathLevel`.`courseSlug` AS `courseSlug`, `CourseToLearningPathLevel`.`courseIndex` AS `courseIndex` FROM CourseToLearningPathLevel")
    fun observeCourseLinks(): Flow<List<CourseToLearningPathLevel>>

    /** An empty slugs list matches no rows. */
    @Query("SELECT * FROM Course WHERE slug IN(:slugs)")
    fun observeCoursesBySlugs(slugs: List<String>): Flow<List<Course>>

    @Query("SELECT * FROM LearningPath WHERE slug = :slug")
    fun observeLearningPath(slug: String): Flow<LearningPath?>

    @Query("SELECT * FROM LearningPathLevel WHERE learningPathSlug = :slug")
    fun observeLevelsForPath(slug: String): Flow<List<LearningPathLevel>>

    @Query("SELECT * FROM CourseToLearningPathLevel WHERE learningPathSlug = :slug AND courseSlug = :courseSlug LIMIT 1")
    fun observeCourseLink(slug: String, courseSlug: String): Flow<CourseToLearningPathLevel?>

    @Query("SELECT * FROM CourseToLearningPathLevel WHERE learningPathSlug = :slug ORDER BY levelNumber, courseIndex")
    fun observeCourseLinksForPath(slug: String): Flow<List<CourseToLearningPathLevel>>

    /**
     * Written from its caller (MiveRoViewModel.relatedLearningPath): the learning path a course is
     * placed in (the given one, or any when [learningPathSlug] is null), with the 0-based index of
     * the course's level among the path's levels and the path's number of levels.
     */
    @Query(
        """
        SELECT LearningPath.*,
          (SELECT COUNT(*) FROM LearningPathLevel WHERE learningPathSlug = link.learningPathSlug AND levelNumber < link.levelNumber) AS levelIndex,
          (SELECT COUNT(*) FROM LearningPathLevel WHERE learningPathSlug = link.learningPathSlug) AS numLevels
        FROM CourseToLearningPathLevel AS link JOIN LearningPath ON LearningPath.slug = link.learningPathSlug
        WHERE link.courseSlug = :courseSlug AND (:learningPathSlug IS NULL OR link.learningPathSlug = :learningPathSlug)
        ORDER BY LearningPath.defaultOrder LIMIT 1
        """
    )
    fun forCourse(courseSlug: String, learningPathSlug: String?): Flow<CourseInLearningPath?>

    /**
     * Written from its caller (MiveRoViewModel.learningPathLevel, whose course it reads as the next
     * one): the link of the course that follows [courseSlug] in the path, by level and place in it.
     */
    @Query(
        """
        SELECT nxt.* FROM CourseToLearningPathLevel AS nxt JOIN CourseToLearningPathLevel AS cur
          ON nxt.learningPathSlug = cur.learningPathSlug
        WHERE cur.courseSlug = :courseSlug AND cur.learningPathSlug = :learningPathSlug
          AND (nxt.levelNumber > cur.levelNumber OR (nxt.levelNumber = cur.levelNumber AND nxt.courseIndex > cur.courseIndex))
        ORDER BY nxt.levelNumber, nxt.courseIndex LIMIT 1
        """
    )
    fun levelForCourse(courseSlug: String, learningPathSlug: String): Flow<CourseToLearningPathLevel?>

    /** Updates an existing path only; returns the changed-row count, 0 when none has this slug. */
    @Query("UPDATE OR IGNORE LearningPath SET id = :id, title = :title, shortTitle = :shortTitle, description = :description, defaultOrder = :defaultOrder, iconUrl = :iconUrl, imageUrl = :imageUrl, colorPalette = :colorPalette, currentLevelNumber = :currentLevelNumber, wasRecommended = :wasRecommended, suggestedCourseSlug = :suggestedCourseSlug, percentComplete = :percentComplete WHERE slug = :slug")
    suspend fun updateLearningPath(
        slug: String,
        id: String,
        title: String,
        shortTitle: String,
        description: String,
        defaultOrder: Int,
        iconUrl: String,
        imageUrl: String,
        colorPalette: PaletteColor,
        currentLevelNumber: Int,
        wasRecommended: Boolean,
        suggestedCourseSlug: String?,
        percentComplete: Int,
    ): Int

    /** Updates an existing level only; returns the changed-row count. */
    @Query("UPDATE OR IGNORE LearningPathLevel SET title = :title, introText = :introText, percentComplete = :percentComplete WHERE levelNumber = :levelNumber AND learningPathSlug = :slug")
    suspend fun updateLevel(levelNumber: Int, slug: String, title: String, introText: String, percentComplete: Int): Int

    /**
     * Written from its caller (CourseDirectoryViewModel, which follows the newest inner flow): for
     * each change of the course links, a flow of every path with its levels and their courses.
     */
    fun learningPaths(): Flow<Flow<List<app.course.model.LearningPath>>> =
        observeCourseLinks().map { items -> flow { ObserveAllFlatMapper(this@LearningPathDao).collect(this, items) } }

    companion object {
        /**
         * Written from its caller (ObserveAllCombiner): the path's [levels] in level order, each with
         * the courses that [items] place in it, in their order; links to courses not stored are
         * skipped.
         */
        fun LearningPathDao.assemblePath(
            path: LearningPath,
            items: List<CourseToLearningPathLevel>,
            levels: List<LearningPathLevel>,
            byKey: Map<String, Course>,
        ): app.course.model.LearningPath = app.course.model.LearningPath(
            path,
            levels.sortedWith(LevelNumberComparator).map { level ->
                app.course.model.LearningPath.Unit(
                    level,
                    items.filter { it.learningPathSlug == path.slug && it.levelNumber == level.levelNumber }
                        .sortedWith(ItemOrderComparator).mapNotNull { byKey[it.courseSlug] },
                )
            },
        )
    }
}

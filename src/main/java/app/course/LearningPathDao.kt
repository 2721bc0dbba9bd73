package app.course

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.content.Course
import app.content.CourseToLearningPathLevel
import app.content.LearningPath
import app.content.LearningPathLevel
import app.course.model.CourseLevel
import app.course.model.LearningPath as LearningPathModel
import app.course.model.LearningPathUnit
import app.theme.PaletteColor
import kotlinx.coroutines.flow.Flow

@Dao
public abstract class LearningPathDao {
  abstract suspend fun insertPath(path: LearningPath)
  abstract suspend fun savePathRecord()
  abstract suspend fun deletePathRecord()
  abstract suspend fun updateLevel(slug: String, levelNumber: Int)
  /**
   * On conflict the stored level row is kept and this insert is dropped.
   */
  @Insert(onConflict = OnConflictStrategy.IGNORE) abstract suspend fun insertLevel(level: LearningPathLevel)

  abstract suspend fun setCourseLevels(slug: String, levelNumbers: ArrayList<Int>)

  @Transaction
  @Query("SELECT * FROM LearningPath ORDER BY sortOrder")
  abstract fun observeAllPaths(): Flow<List<LearningPath>>

  @Transaction
  @Query("SELECT * FROM LearningPathLevel WHERE learningPathSlug = :slug")
  abstract fun observeLevels(slug: String): Flow<List<LearningPathUnit>>

  /**
   * A null or empty learningPathSlug matches any path; LIMIT 1 returns only one row even when the
   * course sits in several levels.
   */
  @Transaction
  @Query("SELECT * FROM LearningPathLevel JOIN CourseToLearningPathLevel ON LearningPathLevel.learningPathSlug = CourseToLearningPathLevel.learningPathSlug WHERE courseSlug = :courseSlug AND (:learningPathSlug IS NULL OR :learningPathSlug = '' OR LearningPathLevel.learningPathSlug = :learningPathSlug) LIMIT 1")
  abstract fun observeCourseLevel(courseSlug: String, learningPathSlug: String?): Flow<CourseLevel?>

  @Transaction
  @Query("SELECT * FROM LearningPathLevel WHERE learningPathSlug = :slug AND levelNumber = :level")
  abstract fun observeLevel(slug: String, level: String): Flow<LearningPathUnit>

  @Transaction
  @Query("SELECT * FROM LearningPath WHERE slug = :slug")
  abstract fun observePath(slug: String): Flow<LearningPathModel>

  @Insert abstract suspend fun insertPaths(paths: ArrayList<LearningPath>)

  @Query("SELECT * FROM LearningPathLevel")
  abstract fun observeAllLevels(): Flow<List<LearningPathLevel>>

  @Query("SELECT * FROM CourseToLearningPathLevel")
  abstract fun observeAllCourseLevels(): Flow<List<CourseToLearningPathLevel>>

  /**
   * An empty slugs list matches no rows.
   */
  @Query("SELECT * FROM Course WHERE slug IN(:slugs)")
  abstract fun observePathsBySlugs(slugs: List<String>): Flow<List<Course>>

  /**
   * OR IGNORE leaves an existing row with the same slug unchanged, so the values passed here are
   * not written for that course.
   */
  @Query("""INSERT OR IGNORE INTO Course(
    slug, name, intro, blurb, imageUrl, numLessons, recommendedLessonSlug,
    collaborators, color, percentComplete, desktopOnly, retiringOn, previouslyEnrolled
  ) VALUES (:slug, :name, :intro, :blurb, :imageUrl, :numLessons, :recommendedLessonSlug,
  :collaborators, :color, :percentComplete, :desktopOnly, :retiringOn, :previouslyEnrolled)""")
  abstract suspend fun upsertCourse(slug: String, name: String, intro: String, blurb: String,
    imageUrl: String, numLessons: Int, recommendedLessonSlug: String, collaborators: String,
    color: PaletteColor?, percentComplete: Int, desktopOnly: Boolean,
    retiringOn: String?, previouslyEnrolled: Int)

  @Transaction
  @Query("SELECT DISTINCT courseSlug FROM LearningPathLevel JOIN CourseToLearningPathLevel USING (learningPathSlug) WHERE learningPathSlug = :slug")
  abstract fun observePathCourses(slug: String): Flow<List<Course>>

  companion object {
    // Builds the path model: its levels in level order, each with its courses in course order
    @JvmStatic
    fun LearningPathDao.assemblePath(
      path: LearningPath, items: List<CourseToLearningPathLevel>,
      levels: List<LearningPathLevel>, byKey: Map<String, Course>,
    ): LearningPathModel = LearningPathModel(path, levels.filter { it.learningPathSlug == path.slug }
      .sortedWith(LevelNumberComparator).map { l ->
        LearningPathUnit(l, items.filter { it.learningPathSlug == path.slug &&
          it.levelNumber == l.levelNumber }.sortedWith(ItemOrderComparator).mapNotNull { byKey[it.courseSlug] })
      })
  }

  abstract suspend fun insertLevels(levels: List<LearningPathLevel>)

  /**
   * Returns nothing, so callers cannot tell whether a level matched.
   */
  abstract suspend fun updateLevelProgress(levelNumber: Int, learningPathSlug: String, title: String,
    introText: String, percentComplete: Int)
}

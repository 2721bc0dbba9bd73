/*
 * Replaces the cached course, its chapters and its content packets from a MiveRo update, then
 * refreshes the learning path when the update carries one.
 */
package app.cache.content

import app.api.adapters.MiveRo
import org.jalmeza.android.data.BrDatabase

class CourseCacheUpdate(
  private val database: BrDatabase,
  private val update: MiveRo
) : suspend () -> Unit {
  /**
   * The course row is written before its chapters and packets, which reference it by slug.
   */
  override suspend operator fun invoke() {
    val course = update.courseBrief
    replaceCourse(database = database, course = course, recommendedLessonSlug = update.gameboard.recommendedLessonSlug)
    replaceChapters(database = database, miveRo = update)
    replaceContentPackets(
        database = database, courseSlug = course.slug, packets = update.gameboard.levels
    )
    val context = update.learningPathContext
    // Without a learning path context, the stored learning path levels are left as they were.
    if (context != null) {
      updateLearningPathWithLevels(learningPathContext = context, database = database)
    }
  }
}

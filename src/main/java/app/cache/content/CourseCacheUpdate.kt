package app.cache.content

import app.api.adapters.MiveRo
import org.jalmeza.android.data.BrDatabase

class CourseCacheUpdate(
  private val database: BrDatabase,
  private val update: MiveRo
) {
  /**
   * The course row is written before its chapters and packets, which reference it by slug and
   * landing id.
   */
  suspend operator fun invoke() {
    val course = update.courseBrief
    replaceCourse(database = database, course = course, landingId = update.gameboard.id)
    replaceChapters(database = database, miveRo = update)
    replaceContentPackets(
        database = database, courseSlug = course.slug, packets = update.gameboard.packets
    )
    val context = update.learningPathContext
    // The learning path is touched only when the landing carries a context; otherwise the existing
    // path data stays as stored.
    if (context != null) {
      updateLearningPathWithLevels(learningPathContext = context, database = database)
    }
  }
}

/*
 * Builds the path models from one snapshot of paths, levels and courses keyed by slug, using the
 * course links fixed at construction.
 */
package app.course

import app.content.CourseToLearningPathLevel
import app.content.Course
import app.content.LearningPath
import app.content.LearningPathLevel
import app.course.LearningPathDao.Companion.assemblePath
import app.course.model.LearningPath as LearningPathModel

class ObserveAllCombiner(
  private val dao: LearningPathDao,
  private val items: List<CourseToLearningPathLevel>,
) {
  /**
   * Paths are sorted by defaultOrder, and the sort is stable, so ties keep their input order. Each
   * path is given only the levels whose learningPathSlug matches its slug.
   */
  fun combine(
    paths: List<LearningPath>,
    levels: List<LearningPathLevel>,
    byKey: Map<String, Course>,
  ): List<LearningPathModel> = paths.sortedWith(PathOrderComparator).map { p ->
    dao.assemblePath(p, items, levels.filter { it.learningPathSlug == p.slug }, byKey)
  }

  object PathOrderComparator : Comparator<LearningPath> {
    override fun compare(a: LearningPath, b: LearningPath): Int =
      compareValues(a.defaultOrder, b.defaultOrder)
  }
}

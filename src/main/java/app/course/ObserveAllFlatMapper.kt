/*
 * For one set of course links, watches paths, levels and the linked courses together, and forwards
 * the assembled path models to the collector.
 */
package app.course

import app.content.CourseToLearningPathLevel
import app.course.model.LearningPath as LearningPathModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

class ObserveAllFlatMapper(
  private val dao: LearningPathDao,
) {
  // Re-combines paths, levels and the courses referenced by the given items into path models
  suspend fun collect(collector: FlowCollector<List<LearningPathModel>>, items: List<CourseToLearningPathLevel>) {
    val pathsFlow = dao.observeLearningPaths()
    val levelsFlow = dao.observeLevels()
    // Each course slug is requested once, even if several links name it.
    val enrolledFlow = dao.observeCoursesBySlugs(items.map { it.courseSlug }.distinct())
    // combine waits until all three flows have emitted, then emits a fresh list whenever any of
    // them changes.
    collector.emitAll(combine(pathsFlow, levelsFlow, EntriesByKeyFlow(enrolledFlow), ObserveAllCombiner(dao, items)::combine))
  }
}

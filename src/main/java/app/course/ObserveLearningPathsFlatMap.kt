package app.course

import app.content.CourseToLearningPathLevel
import app.content.LearningPath
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

/** Combines the path, its levels and its courses keyed by slug, and emits the assembled result. */
internal suspend fun observeLearningPathsFlatMap(
  collector: FlowCollector<LearningPath>,
  upstreamValue: List<CourseToLearningPathLevel>,
  dao: LearningPathDao,
  slug: String,
) {
  // Course slugs are deduplicated before the query. combine waits for all three flows to emit once
  // and then re-assembles on every change. emitAll returns only when the combined flow completes.
  collector.emitAll(combine(dao.observePath(slug), dao.observeLevels(slug), EntityMapFlow((upstreamValue.map { it.courseSlug }).distinct().toList().let { dao.observeCoursesBySlugs(it) })) { t, u, v -> dao.assemblePath(upstreamValue, t, u, v) })
}

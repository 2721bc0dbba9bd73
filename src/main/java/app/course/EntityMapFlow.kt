package app.course

import app.content.Course
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each emitted list of courses to a map keyed by course slug. */
class EntityMapFlow(
  private val upstream: Flow<List<Course>>,
) : Flow<Map<String, Course>> {
  override suspend fun collect(collector: FlowCollector<Map<String, Course>>) {
    // Each upstream list is converted and passed on directly, with no buffering.
    upstream.collect(EntityMapCollector(collector))
  }

  class EntityMapCollector(
    private val collector: FlowCollector<Map<String, Course>>,
  ) : FlowCollector<List<Course>> {
    override suspend fun emit(value: List<Course>) {
      // When slugs repeat, the last course in list order wins. An empty list maps to an empty map.
      collector.emit(value.associateBy { it.slug })
    }
  }
}

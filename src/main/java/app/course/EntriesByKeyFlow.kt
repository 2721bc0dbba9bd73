/*
 * Turns each list of courses from the source flow into a map keyed by course slug, emitting one
 * map per incoming list.
 */
package app.course

import app.content.Course
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EntriesByKeyFlow(
  private val source: Flow<List<Course>>,
) : Flow<Map<String, Course>> {
  override suspend fun collect(collector: FlowCollector<Map<String, Course>>) {
    source.collect(EntriesByKeyCollector(collector))
  }

  class EntriesByKeyCollector(
    private val downstream: FlowCollector<Map<String, Course>>,
  ) : FlowCollector<List<Course>> {
    override suspend fun emit(value: List<Course>) {
      // associateBy keeps the last course for a repeated slug, and an empty list becomes an empty
      // map.
      downstream.emit(value.associateBy { it.slug })
    }
  }
}

/*
 * Routes each collection of the source through a collector picked by type. Type 0 uses
 * NumCoursesCollector, which turns counts 0, 23 and 137 into 40, 50 and 130, and any other type
 * uses FilteringFlowCollector.
 */
package app.course

import app.state.FilteringFlowCollector
import sb.f_2
import sb.g_2

class MappedFlow(
    val source: f_2<*>,
    val type: Int
) : f_2<Any?> {
    override suspend fun collect(collector: g_2<Any?>) {
        if (type == 0) {
            source.collect(NumCoursesCollector<Any?>(collector))
        } else {
            source.collect(FilteringFlowCollector<Any?>(
                collector
            ))
        }
    }
}

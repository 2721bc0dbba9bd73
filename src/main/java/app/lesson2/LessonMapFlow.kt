/*
 * Recomputes exercise significance from each user store value and emits it downstream, giving one
 * result per upstream emission.
 */
package app.lesson2

import app.lesson.state.ExerciseSignificance
import app.store.UserStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LessonMapFlow(private val source: Flow<UserStore>) : Flow<ExerciseSignificance> {
    override suspend fun collect(collector: FlowCollector<ExerciseSignificance>) {
        // Each collector starts its own collection of the source, since this flow is cold.
        source.collect { userStore ->
            val significance = ExerciseSignificance.fromUser(userStore, null, emptyList())
            collector.emit(significance)
        }
    }
}

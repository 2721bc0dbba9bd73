package app.course

import kotlinx.coroutines.flow.FlowCollector

class NumCoursesCollector<T>(
    val downstream: FlowCollector<Any?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {

        // Examples: 0 gives 40, 7 gives 50, 63 gives 60, 128 gives 120.
        val count = (value as Number).toInt()

        // No courses yet shows 40; otherwise raise to at least 50 and round down to a multiple of 10
        val displayValue = if (count == 0) 40 else (if (count < 50) 50 else count) / 10 * 10

        downstream.emit(displayValue)
    }
}

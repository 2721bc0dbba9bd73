/*
 * Returns a handler that opens the given portal item's own exercise through
 * openContentWithAnimation, with no lookup of a found or next exercise.
 */
package mivero

import app.lesson.state.Exercise
import courses.icp.state.MiveRoState
import courses.icp.state.CourseSummary
import courses.icp.state.LessonState
import kotlinx.coroutines.CoroutineScope

internal fun PortalDataHandler(
    onResult: (Exercise) -> Unit,
    navigator: CourseSummary,
    router: MiveRoState,
    scope: CoroutineScope
) = { portalData: LessonState ->
    val exercise = portalData.exercise
    openContentWithAnimation(scope, router, navigator, onResult, exercise)
}

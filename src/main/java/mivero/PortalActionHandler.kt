/*
 * Builds a handler that maps each lesson action on a portal item to a response. Most actions open
 * an exercise through openContentWithAnimation with the same scope, state, summary and result
 * callback. Login, Purchase and LeaderBoard call onFallback, and InviteCard does nothing.
 */
package mivero

import app.lesson.state.Exercise
import app.notifications2.LessonAction
import courses.icp.state.MiveRoState
import courses.icp.state.CourseSummary
import courses.icp.state.LessonState
import kotlinx.coroutines.CoroutineScope

internal fun PortalActionHandler(
    onFallback: () -> Unit,
    onResult: (Exercise) -> Unit,
    navigator: CourseSummary,
    router: MiveRoState,
    scope: CoroutineScope
) = { action: LessonAction, portalData: LessonState ->
    val exercise = portalData.exercise
    when (action) {
        // Submit, Show and Load prefer the exercise from findExercise and use the item's own
        // exercise when it returns null.
        LessonAction.Submit -> openContentWithAnimation(scope, router, navigator, onResult, portalData.findExercise() ?: exercise)
        // Launch opens the next exercise only if one exists; otherwise nothing happens and
        // onFallback is not called.
        LessonAction.Launch -> {
            val nextExercise = portalData.nextExercise
            if (nextExercise != null) {
                openContentWithAnimation(scope, router, navigator, onResult, nextExercise)
            }
        }

        LessonAction.Restart -> openContentWithAnimation(scope, router, navigator, onResult, exercise)
        LessonAction.Retry -> openContentWithAnimation(scope, router, navigator, onResult, exercise)
        LessonAction.Show -> openContentWithAnimation(scope, router, navigator, onResult, portalData.findExercise() ?: exercise)

        LessonAction.Login -> onFallback()
        LessonAction.Load -> openContentWithAnimation(scope, router, navigator, onResult, portalData.findExercise() ?: exercise)
        LessonAction.Purchase -> onFallback()
        LessonAction.LeaderBoard -> onFallback()
        LessonAction.InviteCard -> {}
    }
}

/*
 * Sets nuxEvents.mode from the stage: Login maps to NuxDestination.Login and Signup to
 * NuxDestination.Main, while any other stage leaves mode unchanged.
 */
package nux

import app.nux.LessonStep
import app.nux.NuxDestination
import app.nux.SignInData

class NuxStageNavigationEffect(
    val stage: LessonStep,
    val nuxEvents: SignInData
) {
    operator fun invoke() {
        when (stage) {
            LessonStep.Login -> nuxEvents.mode = NuxDestination.Login
            LessonStep.Signup -> nuxEvents.mode = NuxDestination.Main
            else -> {}
        }
    }
}

/*
 * Navigates to the Home deeplink only when the form stage is StartLesson or Complete. Throttling
 * is keyed by the route string, so repeated triggers do not navigate twice. The navigation block
 * sets the endstate screen type to NuxComplete.
 */
package nux

import app.app.deeplink.DeeplinkRoutes
import app.endstate.EndstatePageType
import app.navigation.Navigator
import app.nux.LessonStep
import app.store.UserStore
import app.ui.extensions.Throttle

class NuxStartLessonNavigation(
    private val form: UserStore.NuxState,
    private val navController: Navigator
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (form.nuxStage == LessonStep.StartLesson || form.nuxStage == LessonStep.Complete) {
            val direction = DeeplinkRoutes.Home.direction()
            Throttle.runThrottled(direction.route) {
                navController.navigate(direction) { getEndstateScreenType().setValue(EndstatePageType.NuxComplete) }
            }
        }
    }
}

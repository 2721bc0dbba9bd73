/*
 * Picks the next destination: a logged-in user at lesson step Complete or StartLesson gets the
 * resolved deeplink, and everyone else goes to the NUX screen.
 */
package app.ui

import app.deeplink.DeeplinkDestination
import app.navigation.destinations.NuxScreenDestination
import app.nux.LessonStep

internal class CompletionFlowHandler(private val viewModel: MainViewModel) {
    suspend operator fun invoke(loggedIn: Boolean, currState: LessonStep): NavigationDestination {
        return if (loggedIn) {
            when (currState) {
                LessonStep.Complete, LessonStep.StartLesson -> {
                    val destination: DeeplinkDestination = viewModel.deeplinkProvider.destination.value
                    destination.resolve()
                }
                else -> NuxScreenDestination
            }
        } else {
            NuxScreenDestination
        }
    }
}

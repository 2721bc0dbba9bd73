/*
 * Suspending handler that plays a banner on a Rive controller by its label, not its key.
 */
package app.course.ui2

import app.state.RiveStateController

val suspendCallLambda: suspend (RiveStateController, BannerTypes.Banner2) -> Unit = { riveStateController, banner ->
    riveStateController.play(banner.label)
}

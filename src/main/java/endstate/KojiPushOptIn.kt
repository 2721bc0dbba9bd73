/*
 * Plays the push opt-in Rive animation from a raw resource with the "Opt-in" state machine and
 * autoplay off. The type state starts at PushOptInType.Idle and is not changed in this composable.
 * The type initializer does nothing, so no inputs are written from code. The state holder tracks
 * only the DeviceState entries.
 */
package endstate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.rive.runtime.kotlin.core.Fit
import app.rive.compose.RiveSource
import rive.StatefulRiveAnimation
import rive.rememberRiveStateHolder
import app.state.RiveStateController

@Composable
internal fun KojiPushOptIn(modifier: Modifier) {
    val source = remember {
        RiveSource.ResourceSource(
            autoplay = false,
            fit = Fit.CONTAIN,
            artboardName = "Opt-In",
            stateMachineName = "Opt-in",
            resId = R.raw.push_opt_in
        )
    }

    val deviceState = remember { mutableStateOf(PushOptInType.Idle) }
    val animationHolder = rememberRiveStateHolder(remember { DeviceState.entries })

    StatefulRiveAnimation(
        source = source,
        type = deviceState,
        typeInitializer = remember<suspend (RiveStateController, PushOptInType) -> Unit> { { _, _ -> } },
        stateHolder = animationHolder,
        modifier = modifier
    )
}

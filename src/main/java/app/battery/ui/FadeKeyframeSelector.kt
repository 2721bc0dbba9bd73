/*
 * Chooses the float spec for a streak-status transition segment. It uses FadeKeyframesLambda
 * keyframes only when the status becomes recorded while active. Otherwise it uses
 * defaultFloatSpec.
 */
package app.battery.ui

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.keyframes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.state.Streak
import app.ui.extensions.defaultFloatSpec

class FadeKeyframeSelector {

    @Composable
    operator fun invoke(segment: Transition.Segment<Streak.Status>) =
        if (segment.targetState.isActive() && segment.targetState.isRecorded() && !segment.initialState.isRecorded()) {
            keyframes(remember { FadeKeyframesLambda() })
        } else {
            defaultFloatSpec
        }
}

/*
 * Gives the animation a frameTime(0, 15) duration and one keyframe of 3.0 at frameTime(0, 6).
 */
package app.state;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GrowTransition implements Function1 {

    public final FrameTiming keys;

    public GrowTransition(FrameTiming keys) {
        this.keys = keys;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;

        keyframes.setDurationMillis(FrameTiming.frameTime(0, 15));
        // Linear easing covers the span from 3.0 to the target at the end. The span before it
        // starts from the animation's own initial value.
        keyframes.using(keyframes.at(3.0f, FrameTiming.frameTime(0, 6)), EasingKt.getLinearEasing());
        return Unit.INSTANCE;
    }
}

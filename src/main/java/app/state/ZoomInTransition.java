/*
 * Rises from 0 at time 0 to 0.66 at frameTime(0, 9) with fast-out-slow-in, and stays at 0.66 until
 * frameTime(0, 19). It then uses fast-out-linear-in toward the target at the frameTime(1, 1) end.
 */
package app.state;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ZoomInTransition implements Function1 {

    public final FrameTiming keys;

    public ZoomInTransition(FrameTiming keys) {
        this.keys = keys;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;

        keyframes.setDurationMillis(FrameTiming.frameTime(1, 1));
        // The keyframe at 0 fixes the start at 0 whatever the animation's initial value.
        keyframes.using(keyframes.at(0.0f, 0), EasingKt.getFastOutSlowInEasing());
        keyframes.at(0.66f, FrameTiming.frameTime(0, 9));
        keyframes.using(keyframes.at(0.66f, FrameTiming.frameTime(0, 19)), EasingKt.getFastOutLinearInEasing());
        return Unit.INSTANCE;
    }
}

/*
 * Sets the keyframe duration to frameTime(1, 6) and keys a single value, -0.37, at frameTime(1,
 * 3).
 */
package app.state;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DimTransition implements Function1 {

    public final FrameTiming keys;

    public DimTransition(FrameTiming keys) {
        this.keys = keys;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;

        keyframes.setDurationMillis(FrameTiming.frameTime(1, 6));
        // No keyframe is set at time 0, so the first span starts from the animation's initial
        // value. Linear easing covers the span from this keyframe to the end.
        keyframes.using(keyframes.at(-0.37f, FrameTiming.frameTime(1, 3)), EasingKt.getLinearEasing());
        return Unit.INSTANCE;
    }
}

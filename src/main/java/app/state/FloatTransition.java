/*
 * Shares DriftTransition's lead-in: 0 at frameTime(0, 2) and 10 at frameTime(0, 16), both with
 * linear easing. It then keys a single 25 at frameTime(1, 2), inside a frameTime(1, 3) duration.
 */
package app.state;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatTransition implements Function1 {
    public final FrameTiming keys;

    public FloatTransition(FrameTiming keys) {
        this.keys = keys;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;

        keyframes.setDurationMillis(FrameTiming.frameTime(1, 3));
        Easing easing = EasingKt.getLinearEasing();
        keyframes.using(keyframes.at(0.0f, FrameTiming.frameTime(0, 2)), easing);
        keyframes.using(keyframes.at(10.0f, FrameTiming.frameTime(0, 16)), easing);
        // With no keyframe at time 0, the first span starts from the animation's initial value.
        // After this keyframe the value heads to the target by the end.
        keyframes.at(25.0f, FrameTiming.frameTime(1, 2));
        return Unit.INSTANCE;
    }
}

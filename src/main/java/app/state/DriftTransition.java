/*
 * Keys a value rising from 0 at frameTime(0, 2) to 10 at frameTime(0, 16) and 30 at frameTime(1,
 * 1), within a frameTime(1, 3) duration. Linear easing is set on the spans after 0 and after 10.
 */
package app.state;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DriftTransition implements Function1 {
    public final FrameTiming keys;

    public DriftTransition(FrameTiming keys) {
        this.keys = keys;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;

        keyframes.setDurationMillis(FrameTiming.frameTime(1, 3));
        Easing easing = EasingKt.getLinearEasing();
        keyframes.using(keyframes.at(0.0f, FrameTiming.frameTime(0, 2)), easing);
        keyframes.using(keyframes.at(10.0f, FrameTiming.frameTime(0, 16)), easing);
        // With 30 keyed at both frameTime(1, 1) and frameTime(1, 2), the value stays at 30 between
        // them whatever the easing. After frameTime(1, 2) it moves toward the target by the end.
        keyframes.at(30.0f, FrameTiming.frameTime(1, 1));
        keyframes.at(30.0f, FrameTiming.frameTime(1, 2));
        return Unit.INSTANCE;
    }
}

/*
 * Keeps 0.84 from time 0 to frameTime(1, 3), then moves to 1.05 by frameTime(1, 5) with
 * fast-out-slow-in easing. After that it heads to the animation's target by the frameTime(1, 8)
 * end.
 */
package app.state;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TiltTransition implements Function1 {

    public final FrameTiming keys;

    public TiltTransition(FrameTiming keys) {
        this.keys = keys;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;

        keyframes.setDurationMillis(FrameTiming.frameTime(1, 8));
        keyframes.at(0.84f, 0);
        Easing easing = EasingKt.getFastOutSlowInEasing();
        keyframes.using(keyframes.at(0.84f, FrameTiming.frameTime(1, 3)), easing);
        // One easing instance serves both spans that get one. The span from 0 has none set, but it
        // is flat because both of its ends are 0.84.
        keyframes.using(keyframes.at(1.05f, FrameTiming.frameTime(1, 5)), easing);
        return Unit.INSTANCE;
    }
}

/*
 * Defines a keyframes spec lasting frameTime(7, 14) that steps between 0, 0.2 and -0.2. The value
 * is 0 from (0, 2) to (3, 14) and eases up to 0.2 by (3, 19). It holds until (5, 13), returns to 0
 * at (5, 14), and stays there until (7, 9). It then drops to -0.2 at (7, 10) and moves to the
 * target value.
 */
package app.state;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframeEntity;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShiftFadeSequence implements Function1 {
    public final FrameTiming target;

    public ShiftFadeSequence(FrameTiming animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;
        keyframes.setDurationMillis(FrameTiming.frameTime(7, 14));
        keyframes.at(Float.valueOf(0.0f), FrameTiming.frameTime(0, 2));
        KeyframeEntity key2 = keyframes.at(Float.valueOf(0.0f), FrameTiming.frameTime(3, 14));
        keyframes.using(key2, EasingKt.getFastOutSlowInEasing());
        keyframes.at(Float.valueOf(0.2f), FrameTiming.frameTime(3, 19));
        // The return from 0.2 to 0 happens within a single step and uses the library's default
        // easing.
        keyframes.at(Float.valueOf(0.2f), FrameTiming.frameTime(5, 13));
        keyframes.at(Float.valueOf(0.0f), FrameTiming.frameTime(5, 14));
        keyframes.at(Float.valueOf(0.0f), FrameTiming.frameTime(7, 9));
        KeyframeEntity key7 = keyframes.at(Float.valueOf(-0.2f), FrameTiming.frameTime(7, 10));
        // Linear easing carries the value from -0.2 to the target value over the last four steps.
        keyframes.using(key7, EasingKt.getLinearEasing());
        return Unit.INSTANCE;
    }
}

/*
 * Builds a keyframes spec lasting frameTime(9, 1) with long holds and short steps. The value is 0
 * from (0, 2) to (3, 11), eases to -0.11 by (3, 16), holds until (4, 8), moves linearly to -0.49
 * by (4, 14), and holds until (5, 13). It then returns to 0 at (5, 14), stays there until (8, 19),
 * and jumps to 0.82 at (8, 20).
 */
package app.state;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframeEntity;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OpacitySequence implements Function1 {
    public final FrameTiming target;

    public OpacitySequence(FrameTiming animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;
        keyframes.setDurationMillis(FrameTiming.frameTime(9, 1));
        keyframes.at(Float.valueOf(0.0f), FrameTiming.frameTime(0, 2));
        KeyframeEntity key2 = keyframes.at(Float.valueOf(0.0f), FrameTiming.frameTime(3, 11));
        keyframes.using(key2, EasingKt.getFastOutSlowInEasing());
        keyframes.at(Float.valueOf(-0.11f), FrameTiming.frameTime(3, 16));
        KeyframeEntity key4 = keyframes.at(Float.valueOf(-0.11f), FrameTiming.frameTime(4, 8));
        keyframes.using(key4, EasingKt.getLinearEasing());
        keyframes.at(Float.valueOf(-0.49f), FrameTiming.frameTime(4, 14));
        // The step from -0.49 back to 0 spans from (5, 13) to (5, 14) and uses the library's
        // default easing.
        keyframes.at(Float.valueOf(-0.49f), FrameTiming.frameTime(5, 13));
        keyframes.at(Float.valueOf(0.0f), FrameTiming.frameTime(5, 14));
        KeyframeEntity key8 = keyframes.at(Float.valueOf(0.0f), FrameTiming.frameTime(8, 19));
        keyframes.using(key8, EasingKt.getFastOutSlowInEasing());
        KeyframeEntity key9 = keyframes.at(Float.valueOf(0.82f), FrameTiming.frameTime(8, 20));
        // Linear easing carries the value from 0.82 to the target value at (9, 1).
        keyframes.using(key9, EasingKt.getLinearEasing());
        return Unit.INSTANCE;
    }
}

/*
 * Defines a keyframes spec lasting frameTime(1, 14) that flips from 0 to 1. It is pinned to 0 at
 * time 0 and held there until (1, 8), becomes 1.0 at (1, 9), holds until (1, 13), and then moves
 * to the target value.
 */
package app.state;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframeEntity;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RotateSequence implements Function1 {
    public final FrameTiming target;

    public RotateSequence(FrameTiming animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;
        keyframes.setDurationMillis(FrameTiming.frameTime(1, 14));
        // Because this keyframe is at time 0, the animation's own start value has no effect on the
        // curve.
        keyframes.at(Float.valueOf(0.0f), 0);
        KeyframeEntity key2 = keyframes.at(Float.valueOf(0.0f), FrameTiming.frameTime(1, 8));
        keyframes.using(key2, EasingKt.getFastOutSlowInEasing());
        keyframes.at(Float.valueOf(1.0f), FrameTiming.frameTime(1, 9));
        KeyframeEntity key4 = keyframes.at(Float.valueOf(1.0f), FrameTiming.frameTime(1, 13));
        // Fast-out-slow-in shapes the closing step from 1.0 to the target value at (1, 14).
        keyframes.using(key4, EasingKt.getFastOutSlowInEasing());
        return Unit.INSTANCE;
    }
}

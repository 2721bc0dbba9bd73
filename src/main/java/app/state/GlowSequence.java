/*
 * Sets up a keyframes spec lasting frameTime(0, 16) that jumps from 0 to 1 and holds there. The
 * value reaches 0 at step 8, is 1.0 at step 9, holds until step 15, and then moves to the target
 * value at the end.
 */
package app.state;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframeEntity;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GlowSequence implements Function1 {
    public final FrameTiming target;

    public GlowSequence(FrameTiming animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;
        keyframes.setDurationMillis(FrameTiming.frameTime(0, 16));
        // Linear easing on this keyframe makes the rise from 0 to 1.0 an even one-step ramp.
        KeyframeEntity key = keyframes.at(Float.valueOf(0.0f), FrameTiming.frameTime(0, 8));
        keyframes.using(key, EasingKt.getLinearEasing());
        keyframes.at(Float.valueOf(1.0f), FrameTiming.frameTime(0, 9));
        KeyframeEntity key3 = keyframes.at(Float.valueOf(1.0f), FrameTiming.frameTime(0, 15));
        // The hold ends at step 15, and fast-out-slow-in shapes the last step to the target value.
        keyframes.using(key3, EasingKt.getFastOutSlowInEasing());
        return Unit.INSTANCE;
    }
}

/*
 * Builds a keyframes spec lasting frameTime(0, 15) that overshoots. The value moves from its start
 * to 0.9 by step 10, rises past that to 1.05 at step 11, and then settles linearly to the target
 * value at the end.
 */
package app.state;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframeEntity;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScaleSequenceB implements Function1 {
    public final FrameTiming target;

    public ScaleSequenceB(FrameTiming animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;
        keyframes.setDurationMillis(FrameTiming.frameTime(0, 15));
        KeyframeEntity key = keyframes.at(Float.valueOf(0.9f), FrameTiming.frameTime(0, 10));
        // Linear-out-slow-in covers the one-step rise from 0.9 to 1.05.
        keyframes.using(key, EasingKt.getLinearOutSlowInEasing());
        KeyframeEntity key2 = keyframes.at(Float.valueOf(1.05f), FrameTiming.frameTime(0, 11));
        // Linear easing covers the last four steps, from 1.05 to the target value.
        keyframes.using(key2, EasingKt.getLinearEasing());
        return Unit.INSTANCE;
    }
}

/*
 * Configures a keyframes spec lasting frameTime(0, 14) with a single keyframe, 0.01 at step 11.
 * The value moves from its start value to 0.01 over the first eleven steps.
 */
package app.state;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframeEntity;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TintSequence implements Function1 {
    public final FrameTiming target;

    public TintSequence(FrameTiming animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;
        keyframes.setDurationMillis(FrameTiming.frameTime(0, 14));
        KeyframeEntity key = keyframes.at(Float.valueOf(0.01f), FrameTiming.frameTime(0, 11));
        // Linear easing applies only to the last three steps, from 0.01 to the target value.
        keyframes.using(key, EasingKt.getLinearEasing());
        return Unit.INSTANCE;
    }
}

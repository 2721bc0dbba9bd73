/*
 * Builds a short keyframes spec with a duration of frameTime(0, 9) and one keyframe at
 * frameTime(0, 8). Until that point the value moves from the animation's start value to 0.
 */
package app.state;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframeEntity;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ColorSequence implements Function1 {
    public final FrameTiming target;

    public ColorSequence(FrameTiming animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;
        keyframes.setDurationMillis(FrameTiming.frameTime(0, 9));
        // Linear easing on this keyframe covers only the last segment, from 0 to the target value
        // at the end.
        KeyframeEntity key = keyframes.at(Float.valueOf(0.0f), FrameTiming.frameTime(0, 8));
        keyframes.using(key, EasingKt.getLinearEasing());
        return Unit.INSTANCE;
    }
}

/*
 * Sets up a keyframes spec lasting frameTime(0, 10) with one keyframe, 0.9 at step 9. The value
 * moves from the animation's start value to 0.9 over the first nine steps.
 */
package app.state;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframeEntity;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HighlightSequence implements Function1 {
    public final FrameTiming target;

    public HighlightSequence(FrameTiming animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;
        keyframes.setDurationMillis(FrameTiming.frameTime(0, 10));
        KeyframeEntity key = keyframes.at(Float.valueOf(0.9f), FrameTiming.frameTime(0, 9));
        // Linear-out-slow-in covers only the last step, from 0.9 to the target value.
        keyframes.using(key, EasingKt.getLinearOutSlowInEasing());
        return Unit.INSTANCE;
    }
}

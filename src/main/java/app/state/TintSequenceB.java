/*
 * Sets up a keyframes spec shaped like TintSequence but aiming at -0.26: the duration is
 * frameTime(0, 14), and the value moves from its start value to -0.26 at step 11.
 */
package app.state;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframeEntity;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TintSequenceB implements Function1 {
    public final FrameTiming target;

    public TintSequenceB(FrameTiming animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;
        keyframes.setDurationMillis(FrameTiming.frameTime(0, 14));
        KeyframeEntity key = keyframes.at(Float.valueOf(-0.26f), FrameTiming.frameTime(0, 11));
        // Linear easing covers the closing segment, from -0.26 to the target value at step 14.
        keyframes.using(key, EasingKt.getLinearEasing());
        return Unit.INSTANCE;
    }
}

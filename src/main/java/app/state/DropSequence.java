/*
 * Sets up a keyframes spec with a duration of frameTime(0, 8) and keyframes at steps 1 through 7
 * of frameTime(0, n). The value starts at 2.67, falls to a low of -46.24 at step 6, and rises to
 * -35.0 at step 7 before it moves to the target value at the end.
 */
package app.state;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframeEntity;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DropSequence implements Function1 {
    public final FrameTiming target;

    public DropSequence(FrameTiming animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;
        keyframes.setDurationMillis(FrameTiming.frameTime(0, 8));
        KeyframeEntity keyframe = keyframes.at(Float.valueOf(2.67f), FrameTiming.frameTime(0, 1));
        // Fast-out-linear-in applies to the first drop, from 2.67 down to -7.34. The following
        // segments keep the library's default easing.
        keyframes.using(keyframe, EasingKt.getFastOutLinearInEasing());
        keyframes.at(Float.valueOf(-7.34f), FrameTiming.frameTime(0, 2));
        keyframes.at(Float.valueOf(-18.51f), FrameTiming.frameTime(0, 3));
        keyframes.at(Float.valueOf(-27.41f), FrameTiming.frameTime(0, 4));
        keyframes.at(Float.valueOf(-42.04f), FrameTiming.frameTime(0, 5));
        keyframes.at(Float.valueOf(-46.24f), FrameTiming.frameTime(0, 6));
        KeyframeEntity keyframe7 = keyframes.at(Float.valueOf(-35.0f), FrameTiming.frameTime(0, 7));
        // The final segment, from -35.0 to the target value, eases with linear-out-slow-in.
        keyframes.using(keyframe7, EasingKt.getLinearOutSlowInEasing());
        return Unit.INSTANCE;
    }
}

/*
 * Defines a keyframes spec lasting frameTime(0, 15) with two keyframes. The value is 0 at step 2,
 * eases to -0.15 by step 9, and then eases on to the target value at the end.
 */
package app.state;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframeEntity;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HideSequence implements Function1 {
    public final FrameTiming target;

    public HideSequence(FrameTiming animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;
        keyframes.setDurationMillis(FrameTiming.frameTime(0, 15));
        KeyframeEntity key = keyframes.at(Float.valueOf(0.0f), FrameTiming.frameTime(0, 2));
        // Both keyframes use fast-out-slow-in, so the two segments after step 2 share the same
        // ease. The segment from the start value to 0 keeps the library default.
        keyframes.using(key, EasingKt.getFastOutSlowInEasing());
        KeyframeEntity key2 = keyframes.at(Float.valueOf(-0.15f), FrameTiming.frameTime(0, 9));
        keyframes.using(key2, EasingKt.getFastOutSlowInEasing());
        return Unit.INSTANCE;
    }
}

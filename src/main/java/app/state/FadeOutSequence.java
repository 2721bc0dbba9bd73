/*
 * Defines a keyframes spec of length frameTime(7, 14) made of small swings around 0. The value is
 * 0 from (0, 2) to (2, 5), eases to -0.19 by (2, 10), and holds there until (3, 11). It rises to
 * 0.25 by (3, 19), holds until (4, 19), reaches 0.5 at (5, 0), and drops to -0.75 at (5, 14). It
 * then settles at -0.17 from (5, 21) to (7, 4) and finally moves to the target value.
 */
package app.state;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframeEntity;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FadeOutSequence implements Function1 {
    public final FrameTiming target;

    public FadeOutSequence(FrameTiming animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;
        keyframes.setDurationMillis(FrameTiming.frameTime(7, 14));
        keyframes.at(Float.valueOf(0.0f), FrameTiming.frameTime(0, 2));
        KeyframeEntity key2 = keyframes.at(Float.valueOf(0.0f), FrameTiming.frameTime(2, 5));
        // Fast-out-slow-in is set on the keyframe that ends each hold, so it shapes the move out
        // of the hold.
        keyframes.using(key2, EasingKt.getFastOutSlowInEasing());
        keyframes.at(Float.valueOf(-0.19f), FrameTiming.frameTime(2, 10));
        KeyframeEntity key4 = keyframes.at(Float.valueOf(-0.19f), FrameTiming.frameTime(3, 11));
        keyframes.using(key4, EasingKt.getFastOutSlowInEasing());
        keyframes.at(Float.valueOf(0.25f), FrameTiming.frameTime(3, 19));
        KeyframeEntity key6 = keyframes.at(Float.valueOf(0.25f), FrameTiming.frameTime(4, 19));
        keyframes.using(key6, EasingKt.getFastOutSlowInEasing());
        // From 0.5 at (5, 0) the value drops to -0.75 in a single eased segment, with no hold in
        // between.
        KeyframeEntity key7 = keyframes.at(Float.valueOf(0.5f), FrameTiming.frameTime(5, 0));
        keyframes.using(key7, EasingKt.getFastOutSlowInEasing());
        KeyframeEntity key8 = keyframes.at(Float.valueOf(-0.75f), FrameTiming.frameTime(5, 14));
        keyframes.using(key8, EasingKt.getFastOutSlowInEasing());
        keyframes.at(Float.valueOf(-0.17f), FrameTiming.frameTime(5, 21));
        KeyframeEntity key10 = keyframes.at(Float.valueOf(-0.75f), FrameTiming.frameTime(5, 14));
        keyframes.using(key10, EasingKt.getFastOutSlowInEasing());
        keyframes.at(Float.valueOf(-0.17f), FrameTiming.frameTime(5, 21));
        // The last hold ends at (7, 4), and this easing covers the closing segment to the target
        // value at (7, 14).
        KeyframeEntity key12 = keyframes.at(Float.valueOf(-0.17f), FrameTiming.frameTime(7, 4));
        keyframes.using(key12, EasingKt.getFastOutSlowInEasing());
        return Unit.INSTANCE;
    }
}

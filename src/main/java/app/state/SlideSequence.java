/*
 * Builds a keyframes spec lasting frameTime(7, 14) that moves between several plateaus. The value
 * is 0 until (1, 16), drops to -0.59 at (1, 17) and holds until (2, 8), eases to -0.57 by (2, 13),
 * and holds until (3, 9). It moves linearly to 0.65 by (3, 16) and holds until (5, 13), steps to
 * -0.15 at (5, 14), and holds until (6, 14). It then moves linearly to 0.17 by (6, 18), holds
 * until (7, 8), and eases to the target value.
 */
package app.state;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframeEntity;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SlideSequence implements Function1 {
    public final FrameTiming target;

    public SlideSequence(FrameTiming animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;
        keyframes.setDurationMillis(FrameTiming.frameTime(7, 14));
        keyframes.at(Float.valueOf(0.0f), FrameTiming.frameTime(0, 2));
        keyframes.at(Float.valueOf(0.0f), FrameTiming.frameTime(1, 16));
        // The drop to -0.59 has no easing set, so it uses the library default.
        keyframes.at(Float.valueOf(-0.59f), FrameTiming.frameTime(1, 17));
        KeyframeEntity key4 = keyframes.at(Float.valueOf(-0.59f), FrameTiming.frameTime(2, 8));
        keyframes.using(key4, EasingKt.getFastOutSlowInEasing());
        keyframes.at(Float.valueOf(-0.57f), FrameTiming.frameTime(2, 13));
        KeyframeEntity key6 = keyframes.at(Float.valueOf(-0.57f), FrameTiming.frameTime(3, 9));
        // Linear easing here shapes the longest climb, from -0.57 up to 0.65.
        keyframes.using(key6, EasingKt.getLinearEasing());
        keyframes.at(Float.valueOf(0.65f), FrameTiming.frameTime(3, 16));
        keyframes.at(Float.valueOf(0.65f), FrameTiming.frameTime(5, 13));
        keyframes.at(Float.valueOf(-0.15f), FrameTiming.frameTime(5, 14));
        KeyframeEntity key10 = keyframes.at(Float.valueOf(-0.15f), FrameTiming.frameTime(6, 14));
        keyframes.using(key10, EasingKt.getLinearEasing());
        keyframes.at(Float.valueOf(0.17f), FrameTiming.frameTime(6, 18));
        KeyframeEntity key12 = keyframes.at(Float.valueOf(0.17f), FrameTiming.frameTime(7, 8));
        // Fast-out-slow-in covers the last segment, from 0.17 to the target value at (7, 14).
        keyframes.using(key12, EasingKt.getFastOutSlowInEasing());
        return Unit.INSTANCE;
    }
}

/*
 * Builds an eight-step keyframes spec (frameTime(0, 8)) that comes down from a high positive
 * value. The value is 68.11 at steps 1 and 2, then falls through 65.07, 60.61, 47.66 and 30.74 to
 * 11.61 at step 7. It then moves to the target value at the end.
 */
package app.state;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframeEntity;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RiseSequence implements Function1 {
    public final FrameTiming target;

    public RiseSequence(FrameTiming animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;
        keyframes.setDurationMillis(FrameTiming.frameTime(0, 8));
        keyframes.at(Float.valueOf(68.11f), FrameTiming.frameTime(0, 1));
        // The repeated 68.11 keeps the value flat between steps 1 and 2. Fast-out-linear-in, set
        // on step 2, shapes the move from 68.11 to 65.07.
        KeyframeEntity keyframe2 = keyframes.at(Float.valueOf(68.11f), FrameTiming.frameTime(0, 2));
        keyframes.using(keyframe2, EasingKt.getFastOutLinearInEasing());
        keyframes.at(Float.valueOf(65.07f), FrameTiming.frameTime(0, 3));
        keyframes.at(Float.valueOf(60.61f), FrameTiming.frameTime(0, 4));
        keyframes.at(Float.valueOf(47.66f), FrameTiming.frameTime(0, 5));
        keyframes.at(Float.valueOf(30.74f), FrameTiming.frameTime(0, 6));
        KeyframeEntity keyframe7 = keyframes.at(Float.valueOf(11.61f), FrameTiming.frameTime(0, 7));
        // Linear-out-slow-in governs the last move, from 11.61 to the target value.
        keyframes.using(keyframe7, EasingKt.getLinearOutSlowInEasing());
        return Unit.INSTANCE;
    }
}

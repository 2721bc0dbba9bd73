/*
 * Builds an eight-step keyframes spec (frameTime(0, 8)) that climbs out of a deep negative value.
 * The value is -68.11 at steps 1 and 2, then rises through -64.42, -56.92, -43.97 and -23.34 to
 * -7.32 at step 7. It then finishes at the target value.
 */
package app.state;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframeEntity;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FallSequence implements Function1 {
    public final FrameTiming target;

    public FallSequence(FrameTiming animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;
        keyframes.setDurationMillis(FrameTiming.frameTime(0, 8));
        keyframes.at(Float.valueOf(-68.11f), FrameTiming.frameTime(0, 1));
        // Repeating -68.11 holds the value flat from step 1 to step 2. The fast-out-linear-in set
        // here applies to the move from step 2 to step 3.
        KeyframeEntity keyframe2 = keyframes.at(Float.valueOf(-68.11f), FrameTiming.frameTime(0, 2));
        keyframes.using(keyframe2, EasingKt.getFastOutLinearInEasing());
        keyframes.at(Float.valueOf(-64.42f), FrameTiming.frameTime(0, 3));
        keyframes.at(Float.valueOf(-56.92f), FrameTiming.frameTime(0, 4));
        keyframes.at(Float.valueOf(-43.97f), FrameTiming.frameTime(0, 5));
        keyframes.at(Float.valueOf(-23.34f), FrameTiming.frameTime(0, 6));
        KeyframeEntity keyframe7 = keyframes.at(Float.valueOf(-7.32f), FrameTiming.frameTime(0, 7));
        // Linear-out-slow-in shapes the final move from -7.32 to the target value.
        keyframes.using(keyframe7, EasingKt.getLinearOutSlowInEasing());
        return Unit.INSTANCE;
    }
}

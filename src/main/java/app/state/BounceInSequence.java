/*
 * Fills in a Compose keyframes spec: invoke receives a KeyframesSpecConfig, sets the duration to
 * FrameTiming.frameTime(0, 8) and places seven keyframes at frameTime(0, 1) through (0, 7). The
 * value falls from 0.08 to its lowest point, -46.92, at step 6, then climbs back to -37.45 at step
 * 7. Before the first keyframe it moves from the animation's start value, and after the last it
 * moves to the target value.
 */
package app.state;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframeEntity;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BounceInSequence implements Function1 {
    public final FrameTiming target;

    public BounceInSequence(FrameTiming animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;
        keyframes.setDurationMillis(FrameTiming.frameTime(0, 8));
        // An easing set on a keyframe shapes the segment that begins at it, so fast-out-linear-in
        // covers only the move from 0.08 to -7.7.
        KeyframeEntity keyframe = keyframes.at(Float.valueOf(0.08f), FrameTiming.frameTime(0, 1));
        keyframes.using(keyframe, EasingKt.getFastOutLinearInEasing());
        keyframes.at(Float.valueOf(-7.7f), FrameTiming.frameTime(0, 2));
        keyframes.at(Float.valueOf(-17.87f), FrameTiming.frameTime(0, 3));
        keyframes.at(Float.valueOf(-29.96f), FrameTiming.frameTime(0, 4));
        keyframes.at(Float.valueOf(-45.15f), FrameTiming.frameTime(0, 5));
        keyframes.at(Float.valueOf(-46.92f), FrameTiming.frameTime(0, 6));
        KeyframeEntity keyframe7 = keyframes.at(Float.valueOf(-37.45f), FrameTiming.frameTime(0, 7));
        // Linear-out-slow-in shapes the final segment, from -37.45 to the target value at the end
        // of the duration.
        keyframes.using(keyframe7, EasingKt.getLinearOutSlowInEasing());
        return Unit.INSTANCE;
    }
}

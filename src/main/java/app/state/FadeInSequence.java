/*
 * Configures a keyframes spec that lasts frameTime(7, 12) and alternates holds with moves. The
 * value sits at 0 from (0, 2) to (3, 12), moves to -14.85 by (3, 19), holds until (5, 0), swings
 * to 20.25 by (5, 17), and holds until (7, 4). From there it moves to the target value at the end.
 */
package app.state;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframeEntity;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FadeInSequence implements Function1 {
    public final FrameTiming target;

    public FadeInSequence(FrameTiming animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;
        keyframes.setDurationMillis(FrameTiming.frameTime(7, 12));
        keyframes.at(Float.valueOf(0.0f), FrameTiming.frameTime(0, 2));
        // Each hold is two keyframes with the same value. Fast-out-slow-in is set on the second
        // keyframe of each hold, so it shapes the move that leaves the hold rather than the flat
        // stretch before it.
        KeyframeEntity key2 = keyframes.at(Float.valueOf(0.0f), FrameTiming.frameTime(3, 12));
        keyframes.using(key2, EasingKt.getFastOutSlowInEasing());
        keyframes.at(Float.valueOf(-14.85f), FrameTiming.frameTime(3, 19));
        KeyframeEntity key4 = keyframes.at(Float.valueOf(-14.85f), FrameTiming.frameTime(5, 0));
        keyframes.using(key4, EasingKt.getFastOutSlowInEasing());
        keyframes.at(Float.valueOf(20.25f), FrameTiming.frameTime(5, 17));
        // This easing covers the last move, from 20.25 to the target value at (7, 12).
        KeyframeEntity key6 = keyframes.at(Float.valueOf(20.25f), FrameTiming.frameTime(7, 4));
        keyframes.using(key6, EasingKt.getFastOutSlowInEasing());
        return Unit.INSTANCE;
    }
}

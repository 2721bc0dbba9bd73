/*
 * Defines a keyframes spec lasting frameTime(6, 4) that dips once. The value is pinned at 0.85
 * from time 0 to (5, 18), falls to 0 at (5, 19), holds until (6, 1), springs back to 0.85 at (6,
 * 2), and holds until (6, 3). It ends at the target value at (6, 4).
 */
package app.state;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframeEntity;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WobbleSequence implements Function1 {
    public final FrameTiming target;

    public WobbleSequence(FrameTiming animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;
        keyframes.setDurationMillis(FrameTiming.frameTime(6, 4));
        keyframes.at(Float.valueOf(0.85f), 0);
        KeyframeEntity key2 = keyframes.at(Float.valueOf(0.85f), FrameTiming.frameTime(5, 18));
        // Fast-out-slow-in, set on the keyframe that ends the long hold, shapes the one-step fall
        // to 0.
        keyframes.using(key2, EasingKt.getFastOutSlowInEasing());
        keyframes.at(Float.valueOf(0.0f), FrameTiming.frameTime(5, 19));
        KeyframeEntity key4 = keyframes.at(Float.valueOf(0.0f), FrameTiming.frameTime(6, 1));
        keyframes.using(key4, EasingKt.getFastOutSlowInEasing());
        keyframes.at(Float.valueOf(0.85f), FrameTiming.frameTime(6, 2));
        KeyframeEntity key6 = keyframes.at(Float.valueOf(0.85f), FrameTiming.frameTime(6, 3));
        // Fast-out-slow-in also shapes the last step, from 0.85 to the target value.
        keyframes.using(key6, EasingKt.getFastOutSlowInEasing());
        return Unit.INSTANCE;
    }
}

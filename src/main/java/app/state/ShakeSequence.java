/*
 * Sets up a keyframes spec lasting frameTime(6, 4) with a late spike. The value is pinned at 0.35
 * from time 0 to (5, 18), jumps to 0.95 at (5, 19), holds until (6, 1), drops to 0.5 at (6, 2),
 * and holds until (6, 3). It ends at the target value at (6, 4).
 */
package app.state;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframeEntity;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShakeSequence implements Function1 {
    public final FrameTiming target;

    public ShakeSequence(FrameTiming animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;
        keyframes.setDurationMillis(FrameTiming.frameTime(6, 4));
        keyframes.at(Float.valueOf(0.35f), 0);
        KeyframeEntity key2 = keyframes.at(Float.valueOf(0.35f), FrameTiming.frameTime(5, 18));
        // Fast-out-slow-in on the keyframe that ends the first hold shapes the jump up to 0.95.
        keyframes.using(key2, EasingKt.getFastOutSlowInEasing());
        keyframes.at(Float.valueOf(0.95f), FrameTiming.frameTime(5, 19));
        KeyframeEntity key4 = keyframes.at(Float.valueOf(0.95f), FrameTiming.frameTime(6, 1));
        keyframes.using(key4, EasingKt.getFastOutSlowInEasing());
        keyframes.at(Float.valueOf(0.5f), FrameTiming.frameTime(6, 2));
        KeyframeEntity key6 = keyframes.at(Float.valueOf(0.5f), FrameTiming.frameTime(6, 3));
        // The final hold ends one step before the duration does, and this easing shapes that last
        // step to the target value.
        keyframes.using(key6, EasingKt.getFastOutSlowInEasing());
        return Unit.INSTANCE;
    }
}

/*
 * Sets up a keyframes spec lasting frameTime(6, 4) that climbs in two steps. A keyframe at time 0
 * sets -0.05 no matter what the start value is. That value holds until (4, 17), rises to 0.4 by
 * (4, 19), holds until (5, 17), rises to 0.57 by (5, 19), and holds until (6, 2).
 */
package app.state;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframeEntity;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PulseSequence implements Function1 {
    public final FrameTiming target;

    public PulseSequence(FrameTiming animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;
        keyframes.setDurationMillis(FrameTiming.frameTime(6, 4));
        keyframes.at(Float.valueOf(-0.05f), 0);
        KeyframeEntity key2 = keyframes.at(Float.valueOf(-0.05f), FrameTiming.frameTime(4, 17));
        // Fast-out-slow-in on the keyframe that ends each hold shapes the short rise that follows
        // it.
        keyframes.using(key2, EasingKt.getFastOutSlowInEasing());
        keyframes.at(Float.valueOf(0.4f), FrameTiming.frameTime(4, 19));
        KeyframeEntity key4 = keyframes.at(Float.valueOf(0.4f), FrameTiming.frameTime(5, 17));
        keyframes.using(key4, EasingKt.getFastOutSlowInEasing());
        keyframes.at(Float.valueOf(0.57f), FrameTiming.frameTime(5, 19));
        KeyframeEntity key6 = keyframes.at(Float.valueOf(0.57f), FrameTiming.frameTime(6, 2));
        // After the last hold the value eases from 0.57 to the target value at (6, 4).
        keyframes.using(key6, EasingKt.getFastOutSlowInEasing());
        return Unit.INSTANCE;
    }
}

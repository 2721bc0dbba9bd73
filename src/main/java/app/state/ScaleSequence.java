/*
 * Configures a keyframes spec lasting frameTime(9, 22). The value is 0 from (0, 2) to (3, 14) and
 * eases to 0.14 by (3, 19), where it holds until (5, 13). It drops to -0.4 at (5, 14) and holds
 * until (7, 9), then moves linearly back to 0 by (7, 14). It holds until (8, 19), eases to -0.5 by
 * (9, 2), holds until (9, 17), and finally eases to the target value.
 */
package app.state;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframeEntity;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScaleSequence implements Function1 {
    public final FrameTiming target;

    public ScaleSequence(FrameTiming animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;
        keyframes.setDurationMillis(FrameTiming.frameTime(9, 22));
        keyframes.at(Float.valueOf(0.0f), FrameTiming.frameTime(0, 2));
        KeyframeEntity key2 = keyframes.at(Float.valueOf(0.0f), FrameTiming.frameTime(3, 14));
        keyframes.using(key2, EasingKt.getFastOutSlowInEasing());
        keyframes.at(Float.valueOf(0.14f), FrameTiming.frameTime(3, 19));
        // The drop from 0.14 at (5, 13) to -0.4 at (5, 14) has no easing set, so it uses the
        // library default.
        keyframes.at(Float.valueOf(0.14f), FrameTiming.frameTime(5, 13));
        keyframes.at(Float.valueOf(-0.4f), FrameTiming.frameTime(5, 14));
        KeyframeEntity key6 = keyframes.at(Float.valueOf(-0.4f), FrameTiming.frameTime(7, 9));
        // Linear easing makes the return from -0.4 to 0 an even ramp.
        keyframes.using(key6, EasingKt.getLinearEasing());
        keyframes.at(Float.valueOf(0.0f), FrameTiming.frameTime(7, 14));
        KeyframeEntity key8 = keyframes.at(Float.valueOf(0.0f), FrameTiming.frameTime(8, 19));
        keyframes.using(key8, EasingKt.getFastOutSlowInEasing());
        keyframes.at(Float.valueOf(-0.5f), FrameTiming.frameTime(9, 2));
        KeyframeEntity key10 = keyframes.at(Float.valueOf(-0.5f), FrameTiming.frameTime(9, 17));
        // The last segment, from -0.5 to the target value at (9, 22), eases with fast-out-slow-in.
        keyframes.using(key10, EasingKt.getFastOutSlowInEasing());
        return Unit.INSTANCE;
    }
}

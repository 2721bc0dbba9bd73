/*
 * Keys 0.08 at time 0 and at frameTime(0, 17), then runs a nested
 * BounceEasing.setKeyframeAndReturn chain over frame pairs (0, 20) to (1, 1). The chain's result
 * is keyed at frameTime(1, 2), all within a frameTime(1, 3) duration.
 */
package app.state;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SwayTransition implements Function1 {

    public final FrameTiming keys;

    public SwayTransition(FrameTiming keys) {
        this.keys = keys;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;

        keyframes.setDurationMillis(FrameTiming.frameTime(1, 3));
        // Equal values at 0 and frameTime(0, 17) keep the value at 0.08 over that span.
        // Fast-out-linear-in applies to the span that follows.
        keyframes.at(0.08f, 0);
        keyframes.using(keyframes.at(0.08f, FrameTiming.frameTime(0, 17)), EasingKt.getFastOutLinearInEasing());
        // The innermost (0, 20) call gets -8.7 and -17.87. Each result is passed outward together
        // with -29.96, -45.15, -46.92 and -37.45 in turn.
        Float last = BounceEasing.setKeyframeAndReturn(1, 1, keyframes,
                BounceEasing.setKeyframeAndReturn(1, 0, keyframes,
                        BounceEasing.setKeyframeAndReturn(0, 23, keyframes,
                                BounceEasing.setKeyframeAndReturn(0, 22, keyframes,
                                        BounceEasing.setKeyframeAndReturn(0, 20, keyframes, -8.7f, -17.87f),
                                        -29.96f),
                                -45.15f),
                        -46.92f),
                -37.45f);
        keyframes.using(keyframes.at(last, FrameTiming.frameTime(1, 2)), EasingKt.getLinearOutSlowInEasing());
        return Unit.INSTANCE;
    }
}

/*
 * Builds the same keyframe layout as ArcTransitionA with other numbers. The duration is
 * frameTime(1, 3), and 217.11 is keyed at frameTime(0, 2) with fast-out-linear-in easing. A nested
 * BounceEasing.setKeyframeAndReturn chain follows, and its result is keyed at frameTime(1, 2) with
 * linear-out-slow-in easing.
 */
package app.state;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ArcTransitionB implements Function1 {
    public final FrameTiming keys;

    public ArcTransitionB(FrameTiming keys) {
        this.keys = keys;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;

        keyframes.setDurationMillis(FrameTiming.frameTime(1, 3));
        keyframes.using(keyframes.at(217.11f, FrameTiming.frameTime(0, 2)), EasingKt.getFastOutLinearInEasing());
        // Evaluation starts at the (0, 17) call, which is seeded with -3.34 and -12.12, and works
        // outward. Each outer call takes the inner result plus -21.51, -32.39, -42.04, -46.24 and
        // -35.0, alongside pairs (0, 20) through (1, 1).
        Float last = BounceEasing.setKeyframeAndReturn(1, 1, keyframes,
                BounceEasing.setKeyframeAndReturn(1, 0, keyframes,
                        BounceEasing.setKeyframeAndReturn(0, 23, keyframes,
                                BounceEasing.setKeyframeAndReturn(0, 22, keyframes,
                                        BounceEasing.setKeyframeAndReturn(0, 20, keyframes,
                                                BounceEasing.setKeyframeAndReturn(0, 17, keyframes, -3.34f, -12.12f),
                                                -21.51f),
                                        -32.39f),
                                -42.04f),
                        -46.24f),
                -35.0f);
        // After this last keyed value, linear-out-slow-in governs the span up to the end of the
        // duration.
        keyframes.using(keyframes.at(last, FrameTiming.frameTime(1, 2)), EasingKt.getLinearOutSlowInEasing());
        return Unit.INSTANCE;
    }
}

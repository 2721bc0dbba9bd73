/*
 * Configures the Compose keyframes spec passed to invoke. It sets the duration to frameTime(1, 3)
 * and keys 238.11 at frameTime(0, 2) with fast-out-linear-in easing. It then threads a nested
 * BounceEasing.setKeyframeAndReturn chain and keys the chain's result at frameTime(1, 2) with
 * linear-out-slow-in easing.
 */
package app.state;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ArcTransitionA implements Function1 {
    public final FrameTiming keys;

    public ArcTransitionA(FrameTiming keys) {
        this.keys = keys;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;

        keyframes.setDurationMillis(FrameTiming.frameTime(1, 3));
        keyframes.using(keyframes.at(238.11f, FrameTiming.frameTime(0, 2)), EasingKt.getFastOutLinearInEasing());
        // The calls run from the innermost outward over frame pairs (0, 17), (0, 20), (0, 22), (0,
        // 23), (1, 0) and (1, 1). The innermost call gets 70.5 and 66.11. Each later call receives
        // the previous result as its fourth argument, together with 65.07, 60.61, 47.66, 30.74 and
        // 11.61 in turn.
        Float last = BounceEasing.setKeyframeAndReturn(1, 1, keyframes,
                BounceEasing.setKeyframeAndReturn(1, 0, keyframes,
                        BounceEasing.setKeyframeAndReturn(0, 23, keyframes,
                                BounceEasing.setKeyframeAndReturn(0, 22, keyframes,
                                        BounceEasing.setKeyframeAndReturn(0, 20, keyframes,
                                                BounceEasing.setKeyframeAndReturn(0, 17, keyframes, 70.5f, 66.11f),
                                                65.07f),
                                        60.61f),
                                47.66f),
                        30.74f),
                11.61f);
        // From this keyframe to the end of the duration, the span runs with linear-out-slow-in.
        keyframes.using(keyframes.at(last, FrameTiming.frameTime(1, 2)), EasingKt.getLinearOutSlowInEasing());
        return Unit.INSTANCE;
    }
}

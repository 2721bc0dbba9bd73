/*
 * Makes a keyframes spec lasting frameTime(1, 0) with one keyframe, 0 at frameTime(0, 9). The
 * value moves from the start value to 0 and then from 0 to the target value. No easing is set, so
 * both segments use the library default.
 */
package app.state;

import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResetSequence implements Function1 {
    public final FrameTiming target;

    public ResetSequence(FrameTiming animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;
        keyframes.setDurationMillis(FrameTiming.frameTime(1, 0));
        keyframes.at(Float.valueOf(0.0f), FrameTiming.frameTime(0, 9));
        return Unit.INSTANCE;
    }
}

/*
 * Keys 0.0 at time 0 and again at frameTime(1, 3), inside a frameTime(1, 4) duration. The value
 * therefore sits at 0 over that stretch, then moves linearly toward the target.
 */
package app.state;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FadeOutTransition implements Function1 {

    public final FrameTiming keys;

    public FadeOutTransition(FrameTiming keys) {
        this.keys = keys;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;

        keyframes.setDurationMillis(FrameTiming.frameTime(1, 4));
        // The keyframe at 0 overrides the animation's starting value, so the stretch up to
        // frameTime(1, 3) stays at 0 whatever the start was.
        keyframes.at(0.0f, 0);
        keyframes.using(keyframes.at(0.0f, FrameTiming.frameTime(1, 3)), EasingKt.getLinearEasing());
        return Unit.INSTANCE;
    }
}

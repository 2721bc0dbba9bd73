/*
 * Holds the value at 1.0 by keying it at 0, at frameTime(0, 1) and at frameTime(0, 8), within a
 * frameTime(0, 9) duration. Only after the last keyframe does it move toward the target.
 */
package app.state;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PopTransition implements Function1 {

    public final FrameTiming keys;

    public PopTransition(FrameTiming keys) {
        this.keys = keys;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig keyframes = (KeyframesSpecConfig) obj;

        keyframes.setDurationMillis(FrameTiming.frameTime(0, 9));
        // A single boxed Float is shared by all three keyframes.
        Float valueOf = Float.valueOf(1.0f);
        Easing easing = EasingKt.getFastOutSlowInEasing();
        keyframes.using(keyframes.at(valueOf, 0), easing);
        keyframes.at(valueOf, FrameTiming.frameTime(0, 1));
        // The span after this keyframe is the only one that changes value, and it uses
        // fast-out-slow-in. The easing on the span after 0 sits between equal values.
        keyframes.using(keyframes.at(valueOf, FrameTiming.frameTime(0, 8)), easing);
        return Unit.INSTANCE;
    }
}

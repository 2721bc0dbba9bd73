/*
 * A one-argument callback whose behaviour depends on kind: kind 0 renders an element as text, and
 * any other kind fills in a keyframe animation spec.
 */
package app.callbacks2;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec;
import kotlin.jvm.functions.Function1;
import app.animation.FrameTiming;

import kotlin.Unit;

public final class ValueMapper
implements Function1 {
    public final int kind;
    public final Object target;

    public ValueMapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0:
                // Uses identity, not equals, so a collection that contains itself prints a
                // placeholder instead of recursing forever while being rendered.
                return object == this.target ? "(this Collection)" : String.valueOf(object);
            default: {
                // This branch ignores target. It sets the total duration and adds a keyframe at 0f
                // and one at -6.5f, both eased with fast-out-slow-in.
                KeyframesSpec.KeyframesSpecConfig keyframes = (KeyframesSpec.KeyframesSpecConfig)object;
                keyframes.setDurationMillis(FrameTiming.frameTime(1, 8));
                Easing interpolation = EasingKt.getFastOutSlowInEasing();
                keyframes.using(keyframes.at(Float.valueOf(0.0f), FrameTiming.frameTime(1, 4)), interpolation);
                keyframes.using(keyframes.at(Float.valueOf(-6.5f), FrameTiming.frameTime(1, 6)), interpolation);
                return Unit.INSTANCE;
            }
        }
    }
}

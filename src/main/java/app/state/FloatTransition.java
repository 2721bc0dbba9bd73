package app.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Goes from 0.0 to 10.0 to 25.0. The last keyframe has no easing and ends one frame before the
 * length.
 */
public final class FloatTransition implements Function1 {
    public final KojiAnimationScope keys;

    public FloatTransition(KojiAnimationScope keys) {
        this.keys = keys;
    }

    @Override
    public final Object invoke(Object obj) {
        y.S_2.b_2 constraintBuilder = (y.S_2.b_2) obj;

        constraintBuilder.a = KojiAnimationScope.frameToMillis(1, 3);
        y.w_2 easing = y.C_2.d;
        // There is no keyframe at time zero, so the value up to frame (0, 2) comes from the spec's
        // start value.
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 2), 0.0f).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 16), 10.0f).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 2), 25.0f);
        return Unit.a;
    }
}

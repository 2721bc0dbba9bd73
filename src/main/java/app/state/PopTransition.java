package app.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Every keyframe is 1.0, so the value stays constant for the whole length. Only the easing
 * applies.
 */
public final class PopTransition implements Function1 {

    public final KojiAnimationScope keys;

    public PopTransition(KojiAnimationScope keys) {
        this.keys = keys;
    }

    @Override
    public final Object invoke(Object obj) {
        y.S_2.b_2 constraintBuilder = (y.S_2.b_2) obj;

        constraintBuilder.a = KojiAnimationScope.frameToMillis(0, 9);
        // A single boxed 1.0 is shared by all three keyframes.
        Float valueOf = Float.valueOf(1.0f);
        y.w_2 easing = y.C_2.a;
        constraintBuilder.a(0, valueOf).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 1), valueOf);
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 8), valueOf).b = easing;
        return Unit.a;
    }
}

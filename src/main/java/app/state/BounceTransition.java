/*
 * Fills the builder passed to invoke with time/value entries. First the builder's a field gets
 * frameToMillis(1, 17). The time-0 entry takes state.alphas.bounce.d(), and later entries go
 * through 0.16 twice and then alternate between -1 and -0.97.
 */
package app.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BounceTransition implements Function1 {
    public final KojiAnimationScope keys;
    public final ConstraintScope state;

    public BounceTransition(KojiAnimationScope keys, ConstraintScope state) {
        this.keys = keys;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        y.S_2.b_2 constraintBuilder = (y.S_2.b_2) obj;

        // These are boxed once, and the same objects are reused for every -1 and -0.97 entry
        // below.
        Float minus1 = Float.valueOf(-1.0f);
        Float minus097 = Float.valueOf(-0.97f);
        constraintBuilder.a = KojiAnimationScope.frameToMillis(1, 17);
        y.w_2 easing = y.C_2.d;
        // Each call to a returns an object whose b field receives the shared y.C_2.d. The entries
        // at (0, 2), (0, 8) and (1, 11) leave b unassigned, and each of them is the first of a
        // pair with the same value.
        constraintBuilder.a(0, this.state.alphas.bounce.d()).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 2), 0.16f);
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 5), 0.16f).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 8), minus1);
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 11), minus1).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 13), minus097).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 17), minus1).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 22), minus097).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 2), minus1).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 7), minus097).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 11), minus1);
        constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 14), minus1).b = easing;
        return Unit.INSTANCE;
    }
}

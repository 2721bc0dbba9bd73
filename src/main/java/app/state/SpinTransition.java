/*
 * Fills the builder starting from state.spin.d(), the same value MixedSpecFactory's kind 0 reads.
 * It then enters 0.05 at (0, 4) and -0.05 at (0, 8) and (1, 1), with the a field set to
 * frameToMillis(1, 3).
 */
package app.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SpinTransition implements Function1 {

    public final KojiAnimationScope keys;
    public final ConstraintScope state;

    public SpinTransition(KojiAnimationScope keys, ConstraintScope state) {
        this.keys = keys;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        y.S_2.b_2 constraintBuilder = (y.S_2.b_2) obj;

        constraintBuilder.a = KojiAnimationScope.frameToMillis(1, 3);
        y.w_2 easing = y.C_2.a;
        constraintBuilder.a(0, this.state.spin.d()).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 4), 0.05f).b = easing;
        // This (0, 8) entry is the one without b set.
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 8), -0.05f);
        constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 1), -0.05f).b = easing;
        return Unit.INSTANCE;
    }
}

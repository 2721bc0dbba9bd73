/*
 * Fills the builder starting from state.shake.d(). The sequence is 0 at (0, 1), -2.7 at (0, 3) and
 * (0, 6), and 0 again at (0, 7). It ends with 3.6 at (0, 9) and (1, 15), and the a field is set to
 * frameToMillis(1, 17).
 */
package app.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShakeTransition implements Function1 {
    public final KojiAnimationScope keys;
    public final ConstraintScope state;

    public ShakeTransition(KojiAnimationScope keys, ConstraintScope state) {
        this.keys = keys;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        y.S_2.b_2 constraintBuilder = (y.S_2.b_2) obj;

        constraintBuilder.a = KojiAnimationScope.frameToMillis(1, 17);
        y.w_2 easing = y.C_2.a;
        constraintBuilder.a(0, this.state.shake.d()).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 1), 0.0f).b = easing;
        // The (0, 3) and (0, 9) entries are the only ones without b; every other entry gets
        // y.C_2.a.
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 3), -2.7f);
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 6), -2.7f).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 7), 0.0f).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 9), 3.6f);
        constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 15), 3.6f).b = easing;
        return Unit.INSTANCE;
    }
}

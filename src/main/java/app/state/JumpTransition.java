/*
 * Fills the builder passed in. The a field gets frameToMillis(1, 16), and the time-0 entry reads
 * state.transforms.jump.d(). Then -8 is entered at (0, 5), and 12 at (0, 8) and (1, 14).
 */
package app.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class JumpTransition implements Function1 {

    public final KojiAnimationScope keys;
    public final ConstraintScope state;

    public JumpTransition(KojiAnimationScope keys, ConstraintScope state) {
        this.keys = keys;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        y.S_2.b_2 constraintBuilder = (y.S_2.b_2) obj;

        constraintBuilder.a = KojiAnimationScope.frameToMillis(1, 16);
        // Uses y.C_2.a rather than the y.C_2.d of the alpha transitions. The (0, 8) entry is the
        // only one left without b.
        y.w_2 easing = y.C_2.a;
        constraintBuilder.a(0, this.state.transforms.jump.d()).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 5), -8.0f).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 8), 12.0f);
        constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 14), 12.0f).b = easing;
        return Unit.INSTANCE;
    }
}

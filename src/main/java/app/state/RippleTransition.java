/*
 * Fills the builder after setting its a field to frameToMillis(1, 3). It starts from
 * state.alphas.enter.d(), the same source CardEnterTransition reads. Then come 0.4 at (0, 1) and
 * (0, 2), and 0.0 at (0, 3) and (1, 0).
 */
package app.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RippleTransition implements Function1 {

    public final KojiAnimationScope keys;
    public final ConstraintScope state;

    public RippleTransition(KojiAnimationScope keys, ConstraintScope state) {
        this.keys = keys;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        y.S_2.b_2 constraintBuilder = (y.S_2.b_2) obj;

        constraintBuilder.a = KojiAnimationScope.frameToMillis(1, 3);
        y.w_2 easing = y.C_2.d;
        constraintBuilder.a(0, state.alphas.enter.d()).b = easing;
        // The first entry of each equal-value pair leaves b unassigned; the rest get y.C_2.d.
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 1), 0.4f);
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 2), 0.4f).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 3), 0.0f);
        constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 0), 0.0f).b = easing;
        return Unit.INSTANCE;
    }
}

/*
 * Fills the builder with a time-0 entry from state.alphas.pulse.d() and two entries of 0.11 at (0,
 * 2) and (1, 15). Before that, its a field is set to frameToMillis(1, 20).
 */
package app.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PulseTransition implements Function1 {

    public final KojiAnimationScope keys;
    public final ConstraintScope state;

    public PulseTransition(KojiAnimationScope keys, ConstraintScope state) {
        this.keys = keys;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        y.S_2.b_2 constraintBuilder = (y.S_2.b_2) obj;

        constraintBuilder.a = KojiAnimationScope.frameToMillis(1, 20);
        y.w_2 easing = y.C_2.d;
        constraintBuilder.a(0, state.alphas.pulse.d()).b = easing;
        // Only the (1, 15) entry of the pair gets the shared y.C_2.d in b.
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 2), 0.11f);
        constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 15), 0.11f).b = easing;
        return Unit.INSTANCE;
    }
}

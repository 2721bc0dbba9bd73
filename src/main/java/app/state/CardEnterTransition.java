/*
 * Fills the builder handed to invoke. Its a field gets frameToMillis(1, 14), and the time-0 entry
 * reads state.alphas.enter.d(). Next come two entries of 0.85 at (0, 1) and (1, 8), and two of 0.0
 * at (1, 9) and (1, 13).
 */
package app.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CardEnterTransition implements Function1 {

    public final KojiAnimationScope keys;
    public final ConstraintScope state;

    public CardEnterTransition(KojiAnimationScope keys, ConstraintScope state) {
        this.keys = keys;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        y.S_2.b_2 constraintBuilder = (y.S_2.b_2) obj;

        constraintBuilder.a = KojiAnimationScope.frameToMillis(1, 14);
        y.w_2 easing = y.C_2.d;
        constraintBuilder.a(0, state.alphas.enter.d()).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 1), 0.85f).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 8), 0.85f).b = easing;
        // This is the only entry whose b is not set to y.C_2.d.
        constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 9), 0.0f);
        constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 13), 0.0f).b = easing;
        return Unit.INSTANCE;
    }
}

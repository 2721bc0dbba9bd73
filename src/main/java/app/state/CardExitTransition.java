/*
 * Uses the same timing as CardEnterTransition with other values. The time-0 entry reads
 * state.alphas.exit.d(). It is followed by 0.25 at (0, 1) and (1, 8), then 0.6 at (1, 9) and (1,
 * 13).
 */
package app.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CardExitTransition implements Function1 {

    public final KojiAnimationScope keys;
    public final ConstraintScope state;

    public CardExitTransition(KojiAnimationScope keys, ConstraintScope state) {
        this.keys = keys;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        y.S_2.b_2 constraintBuilder = (y.S_2.b_2) obj;

        constraintBuilder.a = KojiAnimationScope.frameToMillis(1, 14);
        y.w_2 easing = y.C_2.d;
        constraintBuilder.a(0, state.alphas.exit.d()).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 1), 0.25f).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 8), 0.25f).b = easing;
        // As in the enter transition, the (1, 9) entry is the one left without b.
        constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 9), 0.6f);
        constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 13), 0.6f).b = easing;
        return Unit.INSTANCE;
    }
}

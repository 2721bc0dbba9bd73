/*
 * Fills the builder starting from state.transforms.wobble.d(), with 2.0 at (0, 5). Values then
 * alternate between -16 and -3 at (0, 9), (0, 13), (0, 19), (0, 23), (1, 4), (1, 8) and (1, 13).
 * The a field is set to frameToMillis(1, 16).
 */
package app.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WobbleTransition implements Function1 {
    public final KojiAnimationScope keys;
    public final ConstraintScope state;

    public WobbleTransition(KojiAnimationScope keys, ConstraintScope state) {
        this.keys = keys;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        y.S_2.b_2 constraintBuilder = (y.S_2.b_2) obj;

        // These two boxed constants are created once and shared by the seven alternating entries.
        Float minus16 = Float.valueOf(-16.0f);
        Float minus3 = Float.valueOf(-3.0f);
        constraintBuilder.a = KojiAnimationScope.frameToMillis(1, 16);
        // Every entry here, the time-0 one included, gets y.C_2.a in b. The paired transitions, by
        // contrast, leave the first entry of each pair without b.
        y.w_2 easing = y.C_2.a;
        constraintBuilder.a(0, this.state.transforms.wobble.d()).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 5), 2.0f).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 9), minus16).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 13), minus3).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 19), minus16).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 23), minus3).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 4), minus16).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 8), minus3).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 13), minus16).b = easing;
        return Unit.INSTANCE;
    }
}

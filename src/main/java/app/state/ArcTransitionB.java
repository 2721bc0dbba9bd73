package app.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Same timeline as ArcTransitionA, starting at 217.11. The chained steps go from -12.12 to -46.24,
 * then -35.0 at frame (1, 2).
 */
public final class ArcTransitionB implements Function1 {
    public final KojiAnimationScope keys;

    public ArcTransitionB(KojiAnimationScope keys) {
        this.keys = keys;
    }

    @Override
    public final Object invoke(Object obj) {
        y.S_2.b_2 constraintBuilder = (y.S_2.b_2) obj;

        constraintBuilder.a = KojiAnimationScope.frameToMillis(1, 3);
        // 217.11 is the same number as the second argument of the second Joint in ProviderFactory
        // case 0.
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 2), 217.11f).b = y.C_2.c;
        // Values pass from the innermost call outward. The value reaches its lowest point, -46.24,
        // just before the final one.
        Float last = KeyframeSteps.step(1, 1, constraintBuilder,
                KeyframeSteps.step(1, 0, constraintBuilder,
                        KeyframeSteps.step(0, 23, constraintBuilder,
                                KeyframeSteps.step(0, 22, constraintBuilder,
                                        KeyframeSteps.step(0, 20, constraintBuilder,
                                                KeyframeSteps.step(0, 17, constraintBuilder, -3.34f, -12.12f),
                                                -21.51f),
                                        -32.39f),
                                -42.04f),
                        -46.24f),
                -35.0f);
        constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 2), last).b = y.C_2.b;
        return Unit.a;
    }
}

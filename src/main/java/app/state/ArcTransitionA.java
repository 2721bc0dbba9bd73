package app.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Jumps to 238.11 at frame (0, 2). The chained steps then fall from 66.11 down to 11.61 at frame
 * (1, 2).
 */
public final class ArcTransitionA implements Function1 {
    public final KojiAnimationScope keys;

    public ArcTransitionA(KojiAnimationScope keys) {
        this.keys = keys;
    }

    @Override
    public final Object invoke(Object obj) {
        y.S_2.b_2 constraintBuilder = (y.S_2.b_2) obj;

        constraintBuilder.a = KojiAnimationScope.frameToMillis(1, 3);
        // 238.11 is the same number as the second argument of the first Joint in ProviderFactory
        // case 0.
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 2), 238.11f).b = y.C_2.c;
        // Values pass inward to outward. 66.11 lands at frame (0, 17) and each outer call adds the
        // next lower value, ending with 11.61.
        Float last = KeyframeSteps.step(1, 1, constraintBuilder,
                KeyframeSteps.step(1, 0, constraintBuilder,
                        KeyframeSteps.step(0, 23, constraintBuilder,
                                KeyframeSteps.step(0, 22, constraintBuilder,
                                        KeyframeSteps.step(0, 20, constraintBuilder,
                                                KeyframeSteps.step(0, 17, constraintBuilder, 70.5f, 66.11f),
                                                65.07f),
                                        60.61f),
                                47.66f),
                        30.74f),
                11.61f);
        constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 2), last).b = y.C_2.b;
        return Unit.a;
    }
}

package app.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds at 0.08, then descends through the chained steps to -46.92 and back up to -37.45.
 */
public final class SwayTransition implements Function1 {

    public final KojiAnimationScope keys;

    public SwayTransition(KojiAnimationScope keys) {
        this.keys = keys;
    }

    @Override
    public final Object invoke(Object obj) {
        y.S_2.b_2 constraintBuilder = (y.S_2.b_2) obj;

        constraintBuilder.a = KojiAnimationScope.frameToMillis(1, 3);
        constraintBuilder.a(0, 0.08f);
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 17), 0.08f).b = y.C_2.c;
        // Each step call adds a keyframe and hands its value on. The value passed to the innermost
        // call, -17.87, lands at frame (0, 20), and the outermost returns -37.45 for frame (1, 2).
        Float last = KeyframeSteps.step(1, 1, constraintBuilder,
                KeyframeSteps.step(1, 0, constraintBuilder,
                        KeyframeSteps.step(0, 23, constraintBuilder,
                                KeyframeSteps.step(0, 22, constraintBuilder,
                                        KeyframeSteps.step(0, 20, constraintBuilder, -8.7f, -17.87f),
                                        -29.96f),
                                -45.15f),
                        -46.92f),
                -37.45f);
        constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 2), last).b = y.C_2.b;
        return Unit.a;
    }
}

package app.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Same as FloatTransition up to 10.0, then it reaches 30.0 at frame (1, 1) and repeats 30.0 one
 * frame later.
 */
public final class DriftTransition implements Function1 {
    public final KojiAnimationScope keys;

    public DriftTransition(KojiAnimationScope keys) {
        this.keys = keys;
    }

    @Override
    public final Object invoke(Object obj) {
        y.S_2.b_2 constraintBuilder = (y.S_2.b_2) obj;

        constraintBuilder.a = KojiAnimationScope.frameToMillis(1, 3);
        y.w_2 easing = y.C_2.d;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 2), 0.0f).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 16), 10.0f).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 1), 30.0f);
        // The repeated 30.0 keeps the value in place over the last frames before the length.
        constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 2), 30.0f);
        return Unit.a;
    }
}

package app.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A single keyframe reaches -0.37 at frame (1, 3). The remaining time up to (1, 6) holds that
 * value.
 */
public final class DimTransition implements Function1 {

    public final KojiAnimationScope keys;

    public DimTransition(KojiAnimationScope keys) {
        this.keys = keys;
    }

    @Override
    public final Object invoke(Object obj) {
        y.S_2.b_2 constraintBuilder = (y.S_2.b_2) obj;

        constraintBuilder.a = KojiAnimationScope.frameToMillis(1, 6);
        constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 3), -0.37f).b = y.C_2.d;
        return Unit.a;
    }
}

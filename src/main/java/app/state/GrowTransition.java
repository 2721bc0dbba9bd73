package app.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A single keyframe reaches 3.0 at frame (0, 6). The value is then held until the total length,
 * (0, 15).
 */
public final class GrowTransition implements Function1 {

    public final KojiAnimationScope keys;

    public GrowTransition(KojiAnimationScope keys) {
        this.keys = keys;
    }

    @Override
    public final Object invoke(Object obj) {
        y.S_2.b_2 constraintBuilder = (y.S_2.b_2) obj;

        constraintBuilder.a = KojiAnimationScope.frameToMillis(0, 15);
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 6), 3.0f).b = y.C_2.d;
        return Unit.a;
    }
}

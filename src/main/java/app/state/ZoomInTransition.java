package app.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Starts at 0.0, rises to 0.66 by frame (0, 9) and holds there. SpecOrFillBinder case 0 has the
 * same shape with 0.88.
 */
public final class ZoomInTransition implements Function1 {

    public final KojiAnimationScope keys;

    public ZoomInTransition(KojiAnimationScope keys) {
        this.keys = keys;
    }

    @Override
    public final Object invoke(Object obj) {
        y.S_2.b_2 constraintBuilder = (y.S_2.b_2) obj;

        constraintBuilder.a = KojiAnimationScope.frameToMillis(1, 1);
        // Only the first and last keyframes carry easings. The middle one uses the default.
        constraintBuilder.a(0, 0.0f).b = y.C_2.a;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 9), 0.66f);
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 19), 0.66f).b = y.C_2.c;
        return Unit.a;
    }
}

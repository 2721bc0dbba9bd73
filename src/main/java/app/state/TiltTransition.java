package app.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds at 0.84 from time zero until frame (1, 3), then rises to 1.05 by frame (1, 5).
 */
public final class TiltTransition implements Function1 {

    public final KojiAnimationScope keys;

    public TiltTransition(KojiAnimationScope keys) {
        this.keys = keys;
    }

    @Override
    public final Object invoke(Object obj) {
        y.S_2.b_2 constraintBuilder = (y.S_2.b_2) obj;

        constraintBuilder.a = KojiAnimationScope.frameToMillis(1, 8);
        // There is no easing on the first keyframe. The easing is only read once the next keyframe
        // is added.
        constraintBuilder.a(0, 0.84f);
        y.w_2 easing = y.C_2.a;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 3), 0.84f).b = easing;
        constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 5), 1.05f).b = easing;
        return Unit.a;
    }
}

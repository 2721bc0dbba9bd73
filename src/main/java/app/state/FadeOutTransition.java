package app.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fades to 0.0 from time zero and stays there. Both keyframes carry the same value, so only the
 * easing changes.
 */
public final class FadeOutTransition implements Function1 {

    public final KojiAnimationScope keys;

    public FadeOutTransition(KojiAnimationScope keys) {
        this.keys = keys;
    }

    @Override
    public final Object invoke(Object obj) {
        y.S_2.b_2 constraintBuilder = (y.S_2.b_2) obj;

        // The last keyframe, at frameToMillis(1, 3), falls just before this length.
        constraintBuilder.a = KojiAnimationScope.frameToMillis(1, 4);
        constraintBuilder.a(0, 0.0f);
        constraintBuilder.a(KojiAnimationScope.frameToMillis(1, 3), 0.0f).b = y.C_2.d;
        return Unit.a;
    }
}

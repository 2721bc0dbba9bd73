package app.state;

import animation.ConstraintSpec.ConstraintBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Brings the value to 0 by frame 9 of a one-second run.
 */
public final class ResetSequence implements Function1 {
    public final AnimationScope target;

    public ResetSequence(AnimationScope animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintBuilder animateAsync = (ConstraintBuilder) obj;
        animateAsync.durationMillis = AnimationScope.frameToMillis(1, 0);
        // The only keyframe, so the motion from the current value to 0 uses the builder's default
        // easing.
        animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 9), Float.valueOf(0.0f));
        return Unit.INSTANCE;
    }
}

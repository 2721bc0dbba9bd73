package app.state;

import animation.ConstraintAnchor;
import animation.ConstraintSpec.ConstraintBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timeline.Keyframe;

/**
 * Holds 0 at frame 2, then moves to -0.15 by frame 9 with emphasized easing.
 */
public final class HideSequence implements Function1 {
    public final AnimationScope target;

    public HideSequence(AnimationScope animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintBuilder animateAsync = (ConstraintBuilder) obj;
        animateAsync.durationMillis = AnimationScope.frameToMillis(0, 15);
        // Standard easing on the first keyframe shapes the move toward -0.15.
        Keyframe key = animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 2), Float.valueOf(0.0f));
        key.easing = ConstraintAnchor.STANDARD;
        Keyframe key2 = animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 9), Float.valueOf(-0.15f));
        // The value stays at -0.15 from frame 9 to the end at frame 15.
        key2.easing = ConstraintAnchor.EMPHASIZED;
        return Unit.INSTANCE;
    }
}

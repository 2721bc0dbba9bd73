package app.state;

import animation.ConstraintAnchor;
import animation.ConstraintSpec.ConstraintBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timeline.Keyframe;

/**
 * Holds at 0 for 1 second 8 frames, steps to 1 in one frame, then holds at 1.
 */
public final class RotateSequence implements Function1 {
    public final AnimationScope target;

    public RotateSequence(AnimationScope animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintBuilder animateAsync = (ConstraintBuilder) obj;
        animateAsync.durationMillis = AnimationScope.frameToMillis(1, 14);
        animateAsync.keyframeAt(0, Float.valueOf(0.0f));
        Keyframe key2 = animateAsync.keyframeAt(AnimationScope.frameToMillis(1, 8), Float.valueOf(0.0f));
        key2.easing = ConstraintAnchor.STANDARD;
        // The one-frame gap makes a near-instant switch from 0 to 1.
        animateAsync.keyframeAt(AnimationScope.frameToMillis(1, 9), Float.valueOf(1.0f));
        // The hold ends one frame before the duration of 1 second 14 frames.
        Keyframe key4 = animateAsync.keyframeAt(AnimationScope.frameToMillis(1, 13), Float.valueOf(1.0f));
        key4.easing = ConstraintAnchor.STANDARD;
        return Unit.INSTANCE;
    }
}

package app.state;

import animation.ConstraintAnchor;
import animation.ConstraintSpec.ConstraintBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timeline.Keyframe;

/**
 * Keyframes that hold at zero, step to 0.2, drop back to zero, and end with a linear move to -0.2.
 */
public final class ShiftFadeSequence implements Function1 {
    public final AnimationScope target;

    public ShiftFadeSequence(AnimationScope animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintBuilder animateAsync = (ConstraintBuilder) obj;
        animateAsync.durationMillis = AnimationScope.frameToMillis(7, 14);
        animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 2), Float.valueOf(0.0f));
        Keyframe key2 = animateAsync.keyframeAt(AnimationScope.frameToMillis(3, 14), Float.valueOf(0.0f));
        key2.easing = ConstraintAnchor.STANDARD;
        // The one-frame gaps here and below make near-instant steps, not gradual moves.
        animateAsync.keyframeAt(AnimationScope.frameToMillis(3, 19), Float.valueOf(0.2f));
        animateAsync.keyframeAt(AnimationScope.frameToMillis(5, 13), Float.valueOf(0.2f));
        animateAsync.keyframeAt(AnimationScope.frameToMillis(5, 14), Float.valueOf(0.0f));
        animateAsync.keyframeAt(AnimationScope.frameToMillis(7, 9), Float.valueOf(0.0f));
        Keyframe key7 = animateAsync.keyframeAt(AnimationScope.frameToMillis(7, 10), Float.valueOf(-0.2f));
        // Linear easing on the last keyframe gives the final move to -0.2 a constant rate.
        key7.easing = ConstraintAnchor.LINEAR;
        return Unit.INSTANCE;
    }
}

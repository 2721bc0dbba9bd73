package app.state;

import animation.ConstraintAnchor;
import animation.ConstraintSpec.ConstraintBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timeline.Keyframe;

/**
 * Keyframes that hold at zero, dip to -0.11 and then -0.49, return to zero, and step to 0.82 at
 * the very end.
 */
public final class OpacitySequence implements Function1 {
    public final AnimationScope target;

    public OpacitySequence(AnimationScope animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintBuilder animateAsync = (ConstraintBuilder) obj;
        // The duration of 9 seconds 1 frame leaves the last keyframe, at 8 seconds 20 frames, just
        // inside it.
        animateAsync.durationMillis = AnimationScope.frameToMillis(9, 1);
        animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 2), Float.valueOf(0.0f));
        Keyframe key2 = animateAsync.keyframeAt(AnimationScope.frameToMillis(3, 11), Float.valueOf(0.0f));
        key2.easing = ConstraintAnchor.STANDARD;
        animateAsync.keyframeAt(AnimationScope.frameToMillis(3, 16), Float.valueOf(-0.11f));
        Keyframe key4 = animateAsync.keyframeAt(AnimationScope.frameToMillis(4, 8), Float.valueOf(-0.11f));
        key4.easing = ConstraintAnchor.LINEAR;
        animateAsync.keyframeAt(AnimationScope.frameToMillis(4, 14), Float.valueOf(-0.49f));
        animateAsync.keyframeAt(AnimationScope.frameToMillis(5, 13), Float.valueOf(-0.49f));
        // A one-frame step from -0.49 back to 0.
        animateAsync.keyframeAt(AnimationScope.frameToMillis(5, 14), Float.valueOf(0.0f));
        Keyframe key8 = animateAsync.keyframeAt(AnimationScope.frameToMillis(8, 19), Float.valueOf(0.0f));
        key8.easing = ConstraintAnchor.STANDARD;
        Keyframe key9 = animateAsync.keyframeAt(AnimationScope.frameToMillis(8, 20), Float.valueOf(0.82f));
        // The move to 0.82 takes one frame, and linear easing applies to it.
        key9.easing = ConstraintAnchor.LINEAR;
        return Unit.INSTANCE;
    }
}

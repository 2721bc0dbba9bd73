package app.state;

import animation.ConstraintAnchor;
import animation.ConstraintSpec.ConstraintBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timeline.Keyframe;

/**
 * The longest of these sequences, at about 9 seconds 22 frames. It holds and steps between 0,
 * 0.14, -0.4 and -0.5.
 */
public final class ScaleSequence implements Function1 {
    public final AnimationScope target;

    public ScaleSequence(AnimationScope animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintBuilder animateAsync = (ConstraintBuilder) obj;
        // All keyframes, the last at 9 seconds 17 frames, fall within this duration.
        animateAsync.durationMillis = AnimationScope.frameToMillis(9, 22);
        animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 2), Float.valueOf(0.0f));
        Keyframe key2 = animateAsync.keyframeAt(AnimationScope.frameToMillis(3, 14), Float.valueOf(0.0f));
        key2.easing = ConstraintAnchor.STANDARD;
        animateAsync.keyframeAt(AnimationScope.frameToMillis(3, 19), Float.valueOf(0.14f));
        animateAsync.keyframeAt(AnimationScope.frameToMillis(5, 13), Float.valueOf(0.14f));
        // The step from 0.14 to -0.4 takes only one frame, so it reads as a cut.
        animateAsync.keyframeAt(AnimationScope.frameToMillis(5, 14), Float.valueOf(-0.4f));
        Keyframe key6 = animateAsync.keyframeAt(AnimationScope.frameToMillis(7, 9), Float.valueOf(-0.4f));
        // Linear easing gives the return from -0.4 toward zero a constant rate.
        key6.easing = ConstraintAnchor.LINEAR;
        animateAsync.keyframeAt(AnimationScope.frameToMillis(7, 14), Float.valueOf(0.0f));
        Keyframe key8 = animateAsync.keyframeAt(AnimationScope.frameToMillis(8, 19), Float.valueOf(0.0f));
        key8.easing = ConstraintAnchor.STANDARD;
        animateAsync.keyframeAt(AnimationScope.frameToMillis(9, 2), Float.valueOf(-0.5f));
        // The value holds at -0.5 from 9 seconds 2 frames to 9 seconds 17 frames.
        Keyframe key10 = animateAsync.keyframeAt(AnimationScope.frameToMillis(9, 17), Float.valueOf(-0.5f));
        key10.easing = ConstraintAnchor.STANDARD;
        return Unit.INSTANCE;
    }
}

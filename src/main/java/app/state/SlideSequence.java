package app.state;

import animation.ConstraintAnchor;
import animation.ConstraintSpec.ConstraintBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timeline.Keyframe;

/**
 * Keyframes for a signed offset that moves in short steps between holds over about 7.5 seconds.
 */
public final class SlideSequence implements Function1 {
    public final AnimationScope target;

    public SlideSequence(AnimationScope animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintBuilder animateAsync = (ConstraintBuilder) obj;
        // Total of 7 seconds 14 frames. The last keyframe, at 7 seconds 8 frames, falls just
        // before it.
        animateAsync.durationMillis = AnimationScope.frameToMillis(7, 14);
        animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 2), Float.valueOf(0.0f));
        animateAsync.keyframeAt(AnimationScope.frameToMillis(1, 16), Float.valueOf(0.0f));
        // A one-frame gap from 0 to -0.59 makes an immediate jump.
        animateAsync.keyframeAt(AnimationScope.frameToMillis(1, 17), Float.valueOf(-0.59f));
        Keyframe key4 = animateAsync.keyframeAt(AnimationScope.frameToMillis(2, 8), Float.valueOf(-0.59f));
        key4.easing = ConstraintAnchor.STANDARD;
        animateAsync.keyframeAt(AnimationScope.frameToMillis(2, 13), Float.valueOf(-0.57f));
        Keyframe key6 = animateAsync.keyframeAt(AnimationScope.frameToMillis(3, 9), Float.valueOf(-0.57f));
        // Linear easing gives the move from -0.57 to 0.65 a constant rate.
        key6.easing = ConstraintAnchor.LINEAR;
        animateAsync.keyframeAt(AnimationScope.frameToMillis(3, 16), Float.valueOf(0.65f));
        animateAsync.keyframeAt(AnimationScope.frameToMillis(5, 13), Float.valueOf(0.65f));
        // The drop from 0.65 to -0.15 happens in one frame.
        animateAsync.keyframeAt(AnimationScope.frameToMillis(5, 14), Float.valueOf(-0.15f));
        Keyframe key10 = animateAsync.keyframeAt(AnimationScope.frameToMillis(6, 14), Float.valueOf(-0.15f));
        key10.easing = ConstraintAnchor.LINEAR;
        animateAsync.keyframeAt(AnimationScope.frameToMillis(6, 18), Float.valueOf(0.17f));
        // The value holds at 0.17 until 7 seconds 8 frames, with standard easing on that hold.
        Keyframe key12 = animateAsync.keyframeAt(AnimationScope.frameToMillis(7, 8), Float.valueOf(0.17f));
        key12.easing = ConstraintAnchor.STANDARD;
        return Unit.INSTANCE;
    }
}

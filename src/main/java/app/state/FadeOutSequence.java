package app.state;

import animation.ConstraintAnchor;
import animation.ConstraintSpec.ConstraintBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timeline.Keyframe;

/**
 * Keyframes for a small signed offset that steps through holds and jumps over about seven seconds.
 */
public final class FadeOutSequence implements Function1 {
    public final AnimationScope target;

    public FadeOutSequence(AnimationScope animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintBuilder animateAsync = (ConstraintBuilder) obj;
        // Total length, given as seconds and frames. Every keyframe must fall at or before this
        // time.
        animateAsync.durationMillis = AnimationScope.frameToMillis(7, 14);
        animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 2), Float.valueOf(0.0f));
        // Two keyframes with the same value make a hold. Standard easing shapes the move into the
        // next value.
        Keyframe key2 = animateAsync.keyframeAt(AnimationScope.frameToMillis(2, 5), Float.valueOf(0.0f));
        key2.easing = ConstraintAnchor.STANDARD;
        animateAsync.keyframeAt(AnimationScope.frameToMillis(2, 10), Float.valueOf(-0.19f));
        Keyframe key4 = animateAsync.keyframeAt(AnimationScope.frameToMillis(3, 11), Float.valueOf(-0.19f));
        key4.easing = ConstraintAnchor.STANDARD;
        animateAsync.keyframeAt(AnimationScope.frameToMillis(3, 19), Float.valueOf(0.25f));
        // The value holds at 0.25 for a full second before the climb to 0.5.
        Keyframe key6 = animateAsync.keyframeAt(AnimationScope.frameToMillis(4, 19), Float.valueOf(0.25f));
        key6.easing = ConstraintAnchor.STANDARD;
        Keyframe key7 = animateAsync.keyframeAt(AnimationScope.frameToMillis(5, 0), Float.valueOf(0.5f));
        key7.easing = ConstraintAnchor.STANDARD;
        Keyframe key8 = animateAsync.keyframeAt(AnimationScope.frameToMillis(5, 14), Float.valueOf(-0.75f));
        key8.easing = ConstraintAnchor.STANDARD;
        animateAsync.keyframeAt(AnimationScope.frameToMillis(5, 21), Float.valueOf(-0.17f));
        Keyframe key10 = animateAsync.keyframeAt(AnimationScope.frameToMillis(5, 14), Float.valueOf(-0.75f));
        key10.easing = ConstraintAnchor.STANDARD;
        animateAsync.keyframeAt(AnimationScope.frameToMillis(5, 21), Float.valueOf(-0.17f));
        Keyframe key12 = animateAsync.keyframeAt(AnimationScope.frameToMillis(7, 4), Float.valueOf(-0.17f));
        key12.easing = ConstraintAnchor.STANDARD;
        return Unit.INSTANCE;
    }
}

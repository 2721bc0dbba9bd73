package app.state;

import animation.ConstraintAnchor;
import animation.ConstraintSpec.ConstraintBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timeline.Keyframe;

/**
 * Same timing as the wobble sequence, with the levels 0.35, 0.95 and 0.5.
 */
public final class ShakeSequence implements Function1 {
    public final AnimationScope target;

    public ShakeSequence(AnimationScope animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintBuilder animateAsync = (ConstraintBuilder) obj;
        animateAsync.durationMillis = AnimationScope.frameToMillis(6, 4);
        // A time-zero keyframe fixes 0.35 as the starting level.
        animateAsync.keyframeAt(0, Float.valueOf(0.35f));
        Keyframe key2 = animateAsync.keyframeAt(AnimationScope.frameToMillis(5, 18), Float.valueOf(0.35f));
        key2.easing = ConstraintAnchor.STANDARD;
        // A one-frame step up to 0.95 follows the long hold.
        animateAsync.keyframeAt(AnimationScope.frameToMillis(5, 19), Float.valueOf(0.95f));
        Keyframe key4 = animateAsync.keyframeAt(AnimationScope.frameToMillis(6, 1), Float.valueOf(0.95f));
        key4.easing = ConstraintAnchor.STANDARD;
        // The value ends at 0.5, different from the starting 0.35.
        animateAsync.keyframeAt(AnimationScope.frameToMillis(6, 2), Float.valueOf(0.5f));
        Keyframe key6 = animateAsync.keyframeAt(AnimationScope.frameToMillis(6, 3), Float.valueOf(0.5f));
        key6.easing = ConstraintAnchor.STANDARD;
        return Unit.INSTANCE;
    }
}

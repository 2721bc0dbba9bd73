package app.state;

import animation.ConstraintAnchor;
import animation.ConstraintSpec.ConstraintBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timeline.Keyframe;

/**
 * Holds at 0.85, dips to 0 near the end, then returns to 0.85.
 */
public final class WobbleSequence implements Function1 {
    public final AnimationScope target;

    public WobbleSequence(AnimationScope animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintBuilder animateAsync = (ConstraintBuilder) obj;
        animateAsync.durationMillis = AnimationScope.frameToMillis(6, 4);
        // Starting at time zero sets 0.85 as the resting value.
        animateAsync.keyframeAt(0, Float.valueOf(0.85f));
        Keyframe key2 = animateAsync.keyframeAt(AnimationScope.frameToMillis(5, 18), Float.valueOf(0.85f));
        key2.easing = ConstraintAnchor.STANDARD;
        // One frame after the hold ends, the value drops to 0. Standard easing on the previous
        // keyframe shapes that drop.
        animateAsync.keyframeAt(AnimationScope.frameToMillis(5, 19), Float.valueOf(0.0f));
        Keyframe key4 = animateAsync.keyframeAt(AnimationScope.frameToMillis(6, 1), Float.valueOf(0.0f));
        key4.easing = ConstraintAnchor.STANDARD;
        // The value returns to 0.85 two frames before the end of the 6-second-4-frame duration.
        animateAsync.keyframeAt(AnimationScope.frameToMillis(6, 2), Float.valueOf(0.85f));
        Keyframe key6 = animateAsync.keyframeAt(AnimationScope.frameToMillis(6, 3), Float.valueOf(0.85f));
        key6.easing = ConstraintAnchor.STANDARD;
        return Unit.INSTANCE;
    }
}

package app.state;

import animation.ConstraintAnchor;
import animation.ConstraintSpec.ConstraintBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timeline.Keyframe;

/**
 * Steps from -0.05 up to 0.4 and then 0.57. Each level is held before the next two-frame step.
 */
public final class PulseSequence implements Function1 {
    public final AnimationScope target;

    public PulseSequence(AnimationScope animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintBuilder animateAsync = (ConstraintBuilder) obj;
        animateAsync.durationMillis = AnimationScope.frameToMillis(6, 4);
        // A keyframe at time zero fixes the starting value instead of taking whatever the current
        // value is.
        animateAsync.keyframeAt(0, Float.valueOf(-0.05f));
        Keyframe key2 = animateAsync.keyframeAt(AnimationScope.frameToMillis(4, 17), Float.valueOf(-0.05f));
        key2.easing = ConstraintAnchor.STANDARD;
        // A two-frame gap makes the step to 0.4 quick.
        animateAsync.keyframeAt(AnimationScope.frameToMillis(4, 19), Float.valueOf(0.4f));
        Keyframe key4 = animateAsync.keyframeAt(AnimationScope.frameToMillis(5, 17), Float.valueOf(0.4f));
        key4.easing = ConstraintAnchor.STANDARD;
        animateAsync.keyframeAt(AnimationScope.frameToMillis(5, 19), Float.valueOf(0.57f));
        Keyframe key6 = animateAsync.keyframeAt(AnimationScope.frameToMillis(6, 2), Float.valueOf(0.57f));
        key6.easing = ConstraintAnchor.STANDARD;
        return Unit.INSTANCE;
    }
}

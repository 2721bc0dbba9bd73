package app.state;

import animation.ConstraintAnchor;
import animation.ConstraintSpec.ConstraintBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timeline.Keyframe;

/**
 * A single keyframe that decelerates into 0.9 at frame 9 of 10.
 */
public final class HighlightSequence implements Function1 {
    public final AnimationScope target;

    public HighlightSequence(AnimationScope animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintBuilder animateAsync = (ConstraintBuilder) obj;
        animateAsync.durationMillis = AnimationScope.frameToMillis(0, 10);
        // Only one keyframe, so the start comes from the builder. The value holds at 0.9 for the
        // final frame.
        Keyframe key = animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 9), Float.valueOf(0.9f));
        key.easing = ConstraintAnchor.DECELERATE;
        return Unit.INSTANCE;
    }
}

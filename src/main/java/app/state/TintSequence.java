package app.state;

import animation.ConstraintAnchor;
import animation.ConstraintSpec.ConstraintBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timeline.Keyframe;

/**
 * A single linear keyframe that reaches 0.01 at frame 11 of 14.
 */
public final class TintSequence implements Function1 {
    public final AnimationScope target;

    public TintSequence(AnimationScope animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintBuilder animateAsync = (ConstraintBuilder) obj;
        animateAsync.durationMillis = AnimationScope.frameToMillis(0, 14);
        // With one keyframe, frames 11 to 14 keep the value at 0.01.
        Keyframe key = animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 11), Float.valueOf(0.01f));
        key.easing = ConstraintAnchor.LINEAR;
        return Unit.INSTANCE;
    }
}

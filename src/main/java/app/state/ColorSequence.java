package app.state;

import animation.ConstraintAnchor;
import animation.ConstraintSpec.ConstraintBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timeline.Keyframe;

/**
 * A short sequence with a single linear keyframe reaching 0 at frame 8 of 9.
 */
public final class ColorSequence implements Function1 {
    public final AnimationScope target;

    public ColorSequence(AnimationScope animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintBuilder animateAsync = (ConstraintBuilder) obj;
        animateAsync.durationMillis = AnimationScope.frameToMillis(0, 9);
        // Only one keyframe is given, so the starting value comes from the builder.
        Keyframe key = animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 8), Float.valueOf(0.0f));
        key.easing = ConstraintAnchor.LINEAR;
        return Unit.INSTANCE;
    }
}

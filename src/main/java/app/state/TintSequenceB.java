package app.state;

import animation.ConstraintAnchor;
import animation.ConstraintSpec.ConstraintBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timeline.Keyframe;

/**
 * Same timing as the other tint sequence, ending at -0.26 instead of 0.01.
 */
public final class TintSequenceB implements Function1 {
    public final AnimationScope target;

    public TintSequenceB(AnimationScope animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintBuilder animateAsync = (ConstraintBuilder) obj;
        animateAsync.durationMillis = AnimationScope.frameToMillis(0, 14);
        // A linear move reaches -0.26 at frame 11. The value holds there until frame 14.
        Keyframe key = animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 11), Float.valueOf(-0.26f));
        key.easing = ConstraintAnchor.LINEAR;
        return Unit.INSTANCE;
    }
}

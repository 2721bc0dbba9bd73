package app.state;

import animation.ConstraintAnchor;
import animation.ConstraintSpec.ConstraintBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timeline.Keyframe;

/**
 * Overshoots to 1.05 just after reaching 0.9, over a 15-frame length.
 */
public final class ScaleSequenceB implements Function1 {
    public final AnimationScope target;

    public ScaleSequenceB(AnimationScope animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintBuilder animateAsync = (ConstraintBuilder) obj;
        animateAsync.durationMillis = AnimationScope.frameToMillis(0, 15);
        Keyframe key = animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 10), Float.valueOf(0.9f));
        // Decelerate easing into 0.9 at frame 10, then one frame later the value is 1.05.
        key.easing = ConstraintAnchor.DECELERATE;
        Keyframe key2 = animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 11), Float.valueOf(1.05f));
        key2.easing = ConstraintAnchor.LINEAR;
        return Unit.INSTANCE;
    }
}

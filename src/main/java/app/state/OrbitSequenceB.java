/*
 * Mirrors OrbitSequenceA on the secondary value: over AnimationScope.frameToMillis(3, 0) it places
 * linear keyframes at 0, one third and two thirds of the duration. It starts from
 * source.state.secondary's live value, then goes through -4.06 and 4.74, the same offsets with
 * their signs flipped.
 */
package app.state;

import animation.ConstraintAnchor;
import animation.ConstraintSpec.ConstraintBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timeline.Keyframe;

public final class OrbitSequenceB implements Function1 {
    public final AnimationScope target;
    public final ConstraintScope source;

    public OrbitSequenceB(AnimationScope animationScope, ConstraintScope constraintScope) {
        this.target = animationScope;
        this.source = constraintScope;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintBuilder animateAsync = (ConstraintBuilder) obj;
        animateAsync.durationMillis = AnimationScope.frameToMillis(3, 0);
        Keyframe key = animateAsync.keyframeAt(0, this.source.state.secondary.current());
        key.easing = ConstraintAnchor.LINEAR;
        // The offsets are computed from durationMillis after the assignment above, so changing the
        // duration moves these keyframes with it. With integer division, a duration of 1000 puts
        // them at 333 and 666.
        Keyframe key2 = animateAsync.keyframeAt(animateAsync.durationMillis / 3, Float.valueOf(-4.06f));
        key2.easing = ConstraintAnchor.LINEAR;
        Keyframe key3 = animateAsync.keyframeAt((animateAsync.durationMillis / 3) * 2, Float.valueOf(4.74f));
        key3.easing = ConstraintAnchor.LINEAR;
        return Unit.INSTANCE;
    }
}

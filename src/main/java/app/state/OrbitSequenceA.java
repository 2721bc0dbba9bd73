/*
 * Configures an animateAsync-style ConstraintBuilder: the duration is
 * AnimationScope.frameToMillis(3, 0), and three linear keyframes sit at 0, one third and two
 * thirds of it. The first keyframe takes the live value of source.state.primary, so the motion
 * starts wherever that value currently is, then passes 4.06 and -4.74.
 */
package app.state;

import animation.ConstraintAnchor;
import animation.ConstraintSpec.ConstraintBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timeline.Keyframe;

public final class OrbitSequenceA implements Function1 {
    public final AnimationScope target;
    public final ConstraintScope source;

    public OrbitSequenceA(AnimationScope animationScope, ConstraintScope constraintScope) {
        this.target = animationScope;
        this.source = constraintScope;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintBuilder animateAsync = (ConstraintBuilder) obj;
        animateAsync.durationMillis = AnimationScope.frameToMillis(3, 0);
        Keyframe key = animateAsync.keyframeAt(0, this.source.state.primary.current());
        key.easing = ConstraintAnchor.LINEAR;
        // The thirds use integer division on durationMillis, which is set just above. With a
        // duration of 1000 the keyframes land at 333 and 666.
        Keyframe key2 = animateAsync.keyframeAt(animateAsync.durationMillis / 3, Float.valueOf(4.06f));
        key2.easing = ConstraintAnchor.LINEAR;
        Keyframe key3 = animateAsync.keyframeAt((animateAsync.durationMillis / 3) * 2, Float.valueOf(-4.74f));
        // No keyframe sits at the end, so the last third runs from -4.74 to whatever end value the
        // builder uses.
        key3.easing = ConstraintAnchor.LINEAR;
        return Unit.INSTANCE;
    }
}

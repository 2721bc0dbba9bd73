package app.state;

import animation.ConstraintAnchor;
import animation.ConstraintSpec.ConstraintBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timeline.Keyframe;

/**
 * Stays at 0 until frame 8, jumps to 1 at frame 9, and holds with emphasized easing until frame
 * 15.
 */
public final class GlowSequence implements Function1 {
    public final AnimationScope target;

    public GlowSequence(AnimationScope animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintBuilder animateAsync = (ConstraintBuilder) obj;
        animateAsync.durationMillis = AnimationScope.frameToMillis(0, 16);
        Keyframe key = animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 8), Float.valueOf(0.0f));
        key.easing = ConstraintAnchor.LINEAR;
        // The one-frame gap from 0 to 1 makes a cut, not a fade.
        animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 9), Float.valueOf(1.0f));
        Keyframe key3 = animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 15), Float.valueOf(1.0f));
        // Emphasized easing applies to the hold keyframe near the end.
        key3.easing = ConstraintAnchor.EMPHASIZED;
        return Unit.INSTANCE;
    }
}

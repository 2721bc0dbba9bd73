package app.state;

import animation.ConstraintAnchor;
import animation.ConstraintSpec.ConstraintBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timeline.Keyframe;

/**
 * Keyframes that hold at zero, dip to -14.85, then swing to 20.25 and hold until the end.
 */
public final class FadeInSequence implements Function1 {
    public final AnimationScope target;

    public FadeInSequence(AnimationScope animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintBuilder animateAsync = (ConstraintBuilder) obj;
        // Total length of 7 seconds 12 frames. The last keyframe, at 7 seconds 4 frames, fits
        // inside it.
        animateAsync.durationMillis = AnimationScope.frameToMillis(7, 12);
        animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 2), Float.valueOf(0.0f));
        Keyframe key2 = animateAsync.keyframeAt(AnimationScope.frameToMillis(3, 12), Float.valueOf(0.0f));
        key2.easing = ConstraintAnchor.STANDARD;
        animateAsync.keyframeAt(AnimationScope.frameToMillis(3, 19), Float.valueOf(-14.85f));
        // The hold ends at 5 seconds 0 frames. Standard easing shapes the rise to 20.25.
        Keyframe key4 = animateAsync.keyframeAt(AnimationScope.frameToMillis(5, 0), Float.valueOf(-14.85f));
        key4.easing = ConstraintAnchor.STANDARD;
        animateAsync.keyframeAt(AnimationScope.frameToMillis(5, 17), Float.valueOf(20.25f));
        Keyframe key6 = animateAsync.keyframeAt(AnimationScope.frameToMillis(7, 4), Float.valueOf(20.25f));
        key6.easing = ConstraintAnchor.STANDARD;
        return Unit.INSTANCE;
    }
}

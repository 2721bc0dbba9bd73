package app.state;

import animation.ConstraintAnchor;
import animation.ConstraintSpec.ConstraintBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import reporting.ErrorReportUploader;
import timeline.Keyframe;

/**
 * Keyframes for an offset that starts at 68.11 and falls back toward zero over frames 1 to 7.
 */
public final class RiseSequence implements Function1 {
    public final AnimationScope target;

    public RiseSequence(AnimationScope animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintBuilder animateAsync = (ConstraintBuilder) obj;
        // Duration comes from the shared index lookup, as in the other frame-by-frame sequences.
        animateAsync.durationMillis = ErrorReportUploader.resolveIndex(animateAsync, "$this$animateAsync", this.target, 0, 8);
        animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 1), Float.valueOf(68.11f));
        // Repeating the value at frame 2 holds the start before the descent. Accelerate easing
        // makes the descent begin slowly.
        Keyframe keyframe2 = animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 2), Float.valueOf(68.11f));
        keyframe2.easing = ConstraintAnchor.ACCELERATE;
        animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 3), Float.valueOf(65.07f));
        animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 4), Float.valueOf(60.61f));
        animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 5), Float.valueOf(47.66f));
        animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 6), Float.valueOf(30.74f));
        Keyframe keyframe7 = animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 7), Float.valueOf(11.61f));
        // Decelerate easing eases the motion into the last value, 11.61.
        keyframe7.easing = ConstraintAnchor.DECELERATE;
        return Unit.INSTANCE;
    }
}

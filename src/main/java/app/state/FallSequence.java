package app.state;

import animation.ConstraintAnchor;
import animation.ConstraintSpec.ConstraintBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import reporting.ErrorReportUploader;
import timeline.Keyframe;

/**
 * Mirror of the rise sequence. The offset starts at -68.11 and climbs back toward zero over frames
 * 1 to 7.
 */
public final class FallSequence implements Function1 {
    public final AnimationScope target;

    public FallSequence(AnimationScope animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintBuilder animateAsync = (ConstraintBuilder) obj;
        // Duration comes from the same shared index lookup as the rise sequence.
        animateAsync.durationMillis = ErrorReportUploader.resolveIndex(animateAsync, "$this$animateAsync", this.target, 0, 8);
        animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 1), Float.valueOf(-68.11f));
        Keyframe keyframe2 = animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 2), Float.valueOf(-68.11f));
        // The start value is held for two frames, then accelerate easing begins the climb.
        keyframe2.easing = ConstraintAnchor.ACCELERATE;
        animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 3), Float.valueOf(-64.42f));
        animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 4), Float.valueOf(-56.92f));
        animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 5), Float.valueOf(-43.97f));
        animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 6), Float.valueOf(-23.34f));
        Keyframe keyframe7 = animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 7), Float.valueOf(-7.32f));
        // Decelerate easing settles the motion at -7.32.
        keyframe7.easing = ConstraintAnchor.DECELERATE;
        return Unit.INSTANCE;
    }
}

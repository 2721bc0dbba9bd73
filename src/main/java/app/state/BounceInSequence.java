package app.state;

import animation.ConstraintAnchor;
import animation.ConstraintSpec.ConstraintBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import reporting.ErrorReportUploader;
import timeline.Keyframe;

/**
 * Builds the keyframes of a sequence that starts near zero, swings negative and settles back
 * partway. The target scope is kept only for the duration lookup.
 */
public final class BounceInSequence implements Function1 {
    public final AnimationScope target;

    public BounceInSequence(AnimationScope animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintBuilder animateAsync = (ConstraintBuilder) obj;
        // Duration comes from the shared index lookup, with the same arguments used by the other
        // index-based sequences, rather than from a fixed frame count.
        animateAsync.durationMillis = ErrorReportUploader.resolveIndex(animateAsync, "$this$animateAsync", this.target, 0, 8);
        Keyframe keyframe = animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 1), Float.valueOf(0.08f));
        // Accelerate easing on the first frame makes the motion start slow.
        keyframe.easing = ConstraintAnchor.ACCELERATE;
        animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 2), Float.valueOf(-7.7f));
        animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 3), Float.valueOf(-17.87f));
        animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 4), Float.valueOf(-29.96f));
        animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 5), Float.valueOf(-45.15f));
        animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 6), Float.valueOf(-46.92f));
        Keyframe keyframe7 = animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 7), Float.valueOf(-37.45f));
        // Decelerate easing on the last frame makes the motion settle gently.
        keyframe7.easing = ConstraintAnchor.DECELERATE;
        return Unit.INSTANCE;
    }
}

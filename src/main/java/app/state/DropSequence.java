package app.state;

import animation.ConstraintAnchor;
import animation.ConstraintSpec.ConstraintBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import reporting.ErrorReportUploader;
import timeline.Keyframe;

/**
 * Keyframes for a drop that runs over frames 1 to 7. The values are used as written.
 */
public final class DropSequence implements Function1 {
    public final AnimationScope target;

    public DropSequence(AnimationScope animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        ConstraintBuilder animateAsync = (ConstraintBuilder) obj;
        // Duration comes from the shared index lookup, like the other frame-by-frame sequences.
        animateAsync.durationMillis = ErrorReportUploader.resolveIndex(animateAsync, "$this$animateAsync", this.target, 0, 8);
        Keyframe keyframe = animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 1), Float.valueOf(2.67f));
        // Accelerate easing on the first frame makes the drop start slowly.
        keyframe.easing = ConstraintAnchor.ACCELERATE;
        animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 2), Float.valueOf(-7.34f));
        animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 3), Float.valueOf(-18.51f));
        animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 4), Float.valueOf(27.41f));
        animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 5), Float.valueOf(-42.04f));
        animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 6), Float.valueOf(-46.24f));
        Keyframe keyframe7 = animateAsync.keyframeAt(AnimationScope.frameToMillis(0, 7), Float.valueOf(-35.0f));
        // Decelerate easing settles the motion at -35.
        keyframe7.easing = ConstraintAnchor.DECELERATE;
        return Unit.INSTANCE;
    }
}

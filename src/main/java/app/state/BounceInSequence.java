package app.state;

import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.KeyframesSpec.KeyframeEntity;
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig;
import app.animation.FrameTiming;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builds the keyframes of a sequence that starts near zero, swings negative and settles back
 * partway. The target scope is kept only for the duration lookup.
 */
public final class BounceInSequence implements Function1 {
    public final FrameTiming target;

    public BounceInSequence(FrameTiming animationScope) {
        this.target = animationScope;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyframesSpecConfig animateAsync = (KeyframesSpecConfig) obj;
        // Duration comes from the shared index lookup, with the same arguments used by the other
        // index-based sequences, rather than from a fixed frame count.
        animateAsync.setDurationMillis(FrameTiming.frameTime(0, 8));
        KeyframeEntity keyframe = animateAsync.at(Float.valueOf(0.08f), FrameTiming.frameTime(0, 1));
        // Accelerate easing on the first frame makes the motion start slow.
        animateAsync.using(keyframe, EasingKt.getFastOutLinearInEasing());
        animateAsync.at(Float.valueOf(-7.7f), FrameTiming.frameTime(0, 2));
        animateAsync.at(Float.valueOf(-17.87f), FrameTiming.frameTime(0, 3));
        animateAsync.at(Float.valueOf(-29.96f), FrameTiming.frameTime(0, 4));
        animateAsync.at(Float.valueOf(-45.15f), FrameTiming.frameTime(0, 5));
        animateAsync.at(Float.valueOf(-46.92f), FrameTiming.frameTime(0, 6));
        KeyframeEntity keyframe7 = animateAsync.at(Float.valueOf(-37.45f), FrameTiming.frameTime(0, 7));
        // Decelerate easing on the last frame makes the motion settle gently.
        animateAsync.using(keyframe7, EasingKt.getLinearOutSlowInEasing());
        return Unit.INSTANCE;
    }
}

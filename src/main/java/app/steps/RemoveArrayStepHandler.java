/*
 * A ValueAction whose kind picks what invoke does. Kind 0 passes the captured StepData and the
 * given BrazeUser to RemoveFromCustomAttributeArrayStep.a. Any other kind fills a BounceEasing
 * keyframe track inside the captured FrameAnimationScope and returns Unit.
 */
package app.steps;

import animation.ConstraintAnchor;
import animation.Keyframes;

import com.braze.BrazeUser;
import com.braze.ui.actions.brazeactions.steps.RemoveFromCustomAttributeArrayStep;
import com.braze.ui.actions.brazeactions.steps.StepData;

import functions.ValueAction;

import kotlin.Unit;

import state.FrameAnimationScope;
import state.KeyframeSteps;

import timing.FrameMath;

public final class RemoveArrayStepHandler implements ValueAction {

    public final int kind;

    public final Object key;

    public RemoveArrayStepHandler(Object obj, int i) {
        this.kind = i;
        this.key = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return RemoveFromCustomAttributeArrayStep.a((StepData) this.key, (BrazeUser) obj);
            default:
                FrameAnimationScope animateAsync = (FrameAnimationScope) this.key;
                Keyframes.BounceEasing keyframes = (Keyframes.BounceEasing) obj;
                // The index comes from FrameMath.resolveIndex, given the scope and the bounds 0
                // and 12, and is set before any keyframe.
                keyframes.index = FrameMath.resolveIndex(keyframes, "$this$animateAsync", animateAsync, 0, 12);
                Float start = -5.6F;
                // The start value, -5.6, is set at time 0 and again at frame 4. The frame-4
                // keyframe is marked OPENING, so the track holds steady over the first four
                // frames.
                keyframes.setKeyframeAndReturn(0, start);
                keyframes.setKeyframeAndReturn(FrameAnimationScope.frameToMillis(0, 4), start).anchor = ConstraintAnchor.OPENING;
                // The calls run from the inside out. The frame 5 call gets -17.5 and -27.04, and
                // each outer call, for frames 6 to 10, adds the next value: -34.0, -45.72, -49.73,
                // -49.37 and then -47.52.
                Float last = KeyframeSteps.step(0, 10, keyframes,
                        KeyframeSteps.step(0, 9, keyframes,
                        KeyframeSteps.step(0, 8, keyframes,
                        KeyframeSteps.step(0, 7, keyframes, KeyframeSteps.step(0, 6, keyframes, KeyframeSteps.step(0, 5, keyframes, -17.5F, -27.04F), -34.0F), -45.72F),
                        -49.73F), -49.37F), -47.52F);
                // The last chained result becomes the frame 11 keyframe, which is marked CLOSING
                // and ends the track.
                keyframes.setKeyframeAndReturn(FrameAnimationScope.frameToMillis(0, 11), last).anchor = ConstraintAnchor.CLOSING;
                return Unit.INSTANCE;
        }
    }
}

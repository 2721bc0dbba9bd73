/*
 * A ValueAction whose kind picks what invoke does. Kind 0 passes the captured String and the given
 * BrazeUser to AddToSubscriptionGroupStep.a. Any other kind fills a BounceEasing keyframe track
 * inside the captured FrameAnimationScope and returns Unit.
 */
package app.steps;

import animation.ConstraintAnchor;
import animation.Keyframes;

import com.braze.BrazeUser;
import com.braze.ui.actions.brazeactions.steps.AddToSubscriptionGroupStep;

import functions.ValueAction;

import kotlin.Unit;

import state.FrameAnimationScope;
import state.KeyframeSteps;

import timing.FrameMath;

public final class BrazeStepHandler implements ValueAction {

    public final int kind;

    public final Object instance;

    public BrazeStepHandler(Object obj, int i) {
        this.kind = i;
        this.instance = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return AddToSubscriptionGroupStep.a((String) this.instance, (BrazeUser) obj);
            default:
                FrameAnimationScope animateAsync = (FrameAnimationScope) this.instance;
                Keyframes.BounceEasing keyframes = (Keyframes.BounceEasing) obj;
                // The index comes from FrameMath.resolveIndex, given the scope and the bounds 0
                // and 12, and is stored before any keyframe is set.
                keyframes.index = FrameMath.resolveIndex(keyframes, "$this$animateAsync", animateAsync, 0, 12);
                Float start = 41.65F;
                // The same start value, 41.65, is set at time 0 and at frame 4. The frame-4
                // keyframe is marked OPENING.
                keyframes.setKeyframeAndReturn(0, start);
                keyframes.setKeyframeAndReturn(FrameAnimationScope.frameToMillis(0, 4), start).anchor = ConstraintAnchor.OPENING;
                // The calls run from the inside out. The frame 5 call gets 40.6 and 37.5, and each
                // outer call, for frames 6 to 10, takes the previous result plus one more value,
                // from 29.6 down to -16.56.
                Float last = KeyframeSteps.step(0, 10, keyframes,
                        KeyframeSteps.step(0, 9, keyframes,
                        KeyframeSteps.step(0, 8, keyframes,
                        KeyframeSteps.step(0, 7, keyframes, KeyframeSteps.step(0, 6, keyframes, KeyframeSteps.step(0, 5, keyframes, 40.6F, 37.5F), 29.6F), 17.84F), 0.78F),
                        -10.5F), -16.56F);
                // The result of the frame 10 chain becomes the frame 11 keyframe, which is marked
                // CLOSING.
                keyframes.setKeyframeAndReturn(FrameAnimationScope.frameToMillis(0, 11), last).anchor = ConstraintAnchor.CLOSING;
                return Unit.INSTANCE;
        }
    }
}

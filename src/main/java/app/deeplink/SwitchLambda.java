/*
 * One Function1 class serves two unrelated callbacks, selected by the kind given to the
 * constructor. The receiver's type depends on that kind. Kind 0 converts part of a measured size
 * to dp through a Density and stores it in the shared bottom bar height state. Any other kind
 * fills a constraint keyframe builder using an AnimationTimeline.
 */
package app.deeplink;

import app.state.AnimationTimeline;
import app.ui.extensions.CompositionLocals;

import runtime.MutableFloatState;

import kotlin.Unit;

import constraint.ConstraintAnchor;
import constraint.ConstraintAnchors;
import constraint.ConstraintSet;

import unit.Density;
import unit.Dp;
import unit.IntSizeValue;

public final class SwitchLambda implements functions.Function1
{
    public final int kind;
    public final Object receiver;

    public SwitchLambda(Object obj, int i)
    {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object obj)
    {
        // Any kind other than 0 takes the default branch. A receiver or argument of the wrong type
        // throws ClassCastException.
        switch (this.kind) {
            default:
                ConstraintSet.ConstraintBuilder constraintbuilder = (ConstraintSet.ConstraintBuilder)obj;
                AnimationTimeline timeline = (AnimationTimeline)receiver;
                timeline.getClass();
                constraintbuilder.duration = AnimationTimeline.frameToMillis(0, 22);
                Float float1 = Float.valueOf(0.0F);
                // The first keyframe, at 0.0, gets PARENT as its target. The assignment's value is
                // reused as the target of the second keyframe, at 0.5, so both keyframes share one
                // anchor.
                ConstraintAnchor anchor = (ConstraintAnchor) (constraintbuilder.at(AnimationTimeline.frameToMillis(0, 5), float1).target = ConstraintAnchors.PARENT);
                Float float2 = Float.valueOf(0.5F);
                constraintbuilder.at(AnimationTimeline.frameToMillis(0, 7), float2).target = anchor;
                return Unit.INSTANCE;
            case 0:
                Density density = (Density)receiver;
                long size = ((IntSizeValue)obj).packedValue;
                MutableFloatState mutablefloatstate = CompositionLocals.defaultBottomBarHeight;
                // Only the low 32 bits of the packed size are used. For example, a packed value of
                // 0x00000064000000C8 gives 200 pixels, which the Density converts to dp.
                float dp = density.toDp((int)(size & 4294967295L));
                mutablefloatstate.setValue(new Dp(dp));
                return Unit.INSTANCE;
        }
    }
}

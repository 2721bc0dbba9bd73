/*
 * A one-argument callback whose kind selects among three uses: a boolean check against a toggle
 * state, closing a WebSocket, or filling in an animation constraint spec.
 */
package app.ui.extensions;

import constraints.ConstraintAnchor;
import constraints.ConstraintSpec;
import constraints.Interpolation;
import constraints.ToggleState;
import kotlin.jvm.functions.Function1;
import app.state.KojiAnimationScope;
import values.ConstraintValue;

import kotlin.Unit;

import okhttp3.WebSocket;

public final class UiCallback
implements Function1 {
    public final int kind;
    public final Object target;

    public UiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0: {
                ToggleState state = (ToggleState)this.target;
                Boolean value = (Boolean)object;
                // A null argument counts as false, so the result is true only if the argument is
                // true or the state reports enabled.
                return (value != null ? value.booleanValue() : false) || state.isEnabled();
            }
            case 1: {
                ((WebSocket)this.target).close(1001, null);
                return Unit.INSTANCE;
            }
            default: {
                // Fills in a keyframe-style spec and ignores target.
                ConstraintSpec.ConstraintBuilder constraintBuilder = (ConstraintSpec.ConstraintBuilder)object;
                // The duration is set before any values are added.
                constraintBuilder.durationMillis = KojiAnimationScope.frameToMillis(9, 14);
                ConstraintValue firstValue = constraintBuilder.valueAt(KojiAnimationScope.frameToMillis(4, 14), Float.valueOf(0.0f));
                Interpolation interpolation = ConstraintAnchor.SECONDARY;
                // The first entry holds 0f. The value then rises to 0.1f, held between two
                // timestamps, and drops to -0.1f, held between two more. The SECONDARY
                // interpolation is set on the 0f entry and on the closing entry of each held pair.
                firstValue.interpolation = interpolation;
                Float raised = Float.valueOf(0.1f);
                constraintBuilder.valueAt(KojiAnimationScope.frameToMillis(4, 19), raised);
                constraintBuilder.valueAt(KojiAnimationScope.frameToMillis(6, 19), raised).interpolation = interpolation;
                Float lowered = Float.valueOf(-0.1f);
                constraintBuilder.valueAt(KojiAnimationScope.frameToMillis(7, 5), lowered);
                constraintBuilder.valueAt(KojiAnimationScope.frameToMillis(9, 6), lowered).interpolation = interpolation;
                return Unit.INSTANCE;
            }
        }
    }
}

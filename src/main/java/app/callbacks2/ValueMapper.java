package app.callbacks2;

import constraints.ConstraintAnchor;
import constraints.ConstraintSpec;
import constraints.Interpolation;
import functions.Function1;
import app.state.KojiAnimationScope;

import kotlin.Unit;

public final class ValueMapper
implements Function1 {
    public final int kind;
    public final Object target;

    public ValueMapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object object) {
        // Kind 0 formats a collection element. Any other kind configures a keyframe builder.
        switch (this.kind) {
            case 0:
                // The collection is compared to itself by identity, so a collection that contains
                // itself is printed without recursing.
                return object == this.target ? "(this Collection)" : String.valueOf(object);
            default: {
                ConstraintSpec.ConstraintBuilder constraintBuilder = (ConstraintSpec.ConstraintBuilder)object;
                // Sets the total duration and two keyframes, 0 then -6.5. Both use the PRIMARY
                // interpolation.
                constraintBuilder.durationMillis = KojiAnimationScope.frameToMillis(1, 8);
                Interpolation interpolation = ConstraintAnchor.PRIMARY;
                constraintBuilder.valueAt(KojiAnimationScope.frameToMillis(1, 4), Float.valueOf(0.0f)).interpolation = interpolation;
                constraintBuilder.valueAt(KojiAnimationScope.frameToMillis(1, 6), Float.valueOf(-6.5f)).interpolation = interpolation;
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Sets the builder's a field to frameToMillis(1, 0) and adds one entry, -80 at frameToMillis(0,
 * 2), with y.C_2.h in b.
 */
package app.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SlideDownTransition implements Function1 {

    public final KojiAnimationScope keys;

    public SlideDownTransition(KojiAnimationScope keys) {
        this.keys = keys;
    }

    @Override
    public final Object invoke(Object obj) {
        y.S_2.b_2 constraintBuilder = (y.S_2.b_2) obj;

        constraintBuilder.a = KojiAnimationScope.frameToMillis(1, 0);
        // No time-0 entry is added, and no ConstraintScope is read.
        constraintBuilder.a(KojiAnimationScope.frameToMillis(0, 2), -80.0f).b = y.C_2.h;
        return Unit.INSTANCE;
    }
}

/*
 * Returns the same AnimationSpecs.tween result for every pair of inputs, built with 50, 0 and
 * ConstraintAnchor.EASING. Both inputs must be non-null Floats.
 */
package endstate;

import animation.AnimationSpecs;
import animation.ConstraintAnchor;
import kotlin.jvm.functions.Function2;

public final class SpringSpecProvider implements Function2 {
            @Override
            public Object invoke(Object initialValue, Object targetValue) {
                ((Float)initialValue).getClass();
                ((Float)targetValue).getClass();
                return AnimationSpecs.tween(50, 0, ConstraintAnchor.EASING, 2);
            }
}

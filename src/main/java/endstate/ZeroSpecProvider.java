/*
 * Picks an eased tween: 500 when the animation starts at zero and 300 otherwise, both using
 * ConstraintAnchor.EASING.
 */
package endstate;

import animation.AnimationSpecs;
import animation.ConstraintAnchor;
import kotlin.jvm.functions.Function2;

public final class ZeroSpecProvider implements Function2 {
            @Override
            public Object invoke(Object initialValue, Object targetValue) {
                float ignored = ((Float)initialValue).floatValue();
                ((Float)targetValue).getClass();
                // Only an exact zero, or -0.0, selects the 500 branch. A tiny value such as 1e-6
                // gets the 300 one.
                if (ignored == 0) {
                    return AnimationSpecs.tween(500, 0, ConstraintAnchor.EASING, 2);
                }
                return AnimationSpecs.tween(300, 0, ConstraintAnchor.EASING, 2);
            }
}

/*
 * Chooses between two tweens depending on whether the start value is exactly 0.3F.
 */
package endstate;

import animation.AnimationSpecs;
import kotlin.jvm.functions.Function2;

public final class ThirtyPercentSpecProvider implements Function2 {
            @Override
            public Object invoke(Object initialValue, Object targetValue) {
                float ignored = ((Float)initialValue).floatValue();
                ((Float)targetValue).getClass();
                // Exact equality applies, so a start of 0.29999998F takes the 300 branch.
                if (ignored == 0.3F) {
                    return AnimationSpecs.tween(500, 0, null, 6);
                }
                return AnimationSpecs.tween(300, 0, null, 6);
            }
}

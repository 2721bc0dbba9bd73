/*
 * Picks a tween based on whether the animation starts exactly at the captured target value.
 */
package endstate;

import animation.AnimationSpecs;
import kotlin.jvm.functions.Function2;

public final class TargetValueSpecProvider implements Function2 {
            public final float targetValue;

            public TargetValueSpecProvider(float targetValue) {
                this.targetValue = targetValue;
            }

            @Override
            public Object invoke(Object initialValue, Object targetValue2) {
                float ignored = ((Float)initialValue).floatValue();
                ((Float)targetValue2).getClass();
                // The comparison is exact float equality. With targetValue 1.0, a start of 1.0
                // gets the 500 tween and a start of 0.99 gets 300. A NaN start always gets 300.
                if (ignored == targetValue) {
                    return AnimationSpecs.tween(500, 0, null, 6);
                }
                return AnimationSpecs.tween(300, 0, null, 6);
            }
        }

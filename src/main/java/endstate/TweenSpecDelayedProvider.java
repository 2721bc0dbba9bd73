/*
 * Returns the same tween, built from 500 and 250, on every call. Both inputs must be non-null
 * Floats.
 */
package endstate;

import animation.AnimationSpecs;
import kotlin.jvm.functions.Function2;

public final class TweenSpecDelayedProvider implements Function2 {
            @Override
            public Object invoke(Object initialValue, Object targetValue) {
                ((Float)initialValue).getClass();
                ((Float)targetValue).getClass();
                return AnimationSpecs.tween(500, 250, null, 4);
            }
}

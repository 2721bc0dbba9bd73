/*
 * Returns a tween built from 500 and 0 for any input. A null or non-Float input throws in the
 * casts.
 */
package endstate;

import animation.AnimationSpecs;
import kotlin.jvm.functions.Function2;

public final class TweenSpec500Provider implements Function2 {
            @Override
            public Object invoke(Object initialValue, Object targetValue) {
                ((Float)initialValue).getClass();
                ((Float)targetValue).getClass();
                return AnimationSpecs.tween(500, 0, null, 6);
            }
        }

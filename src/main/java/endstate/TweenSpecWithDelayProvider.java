/*
 * Starting from zero gets a tween built from 200 and 250. Any other start gets one built from 300
 * and 0.
 */
package endstate;

import animation.AnimationSpecs;
import kotlin.jvm.functions.Function2;

public final class TweenSpecWithDelayProvider implements Function2 {
            @Override
            public Object invoke(Object initialValue, Object targetValue) {
                float ignored = ((Float)initialValue).floatValue();
                ((Float)targetValue).getClass();
                // A start of -0.0 also matches. A start of 0.01 falls through to the 300 spec.
                if (ignored == 0) {
                    return AnimationSpecs.tween(200, 250, null, 4);
                }
                return AnimationSpecs.tween(300, 0, null, 6);
            }
}

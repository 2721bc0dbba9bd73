/*
 * Gives a tween built from 200 when starting from zero, and one built from 300 otherwise.
 */
package endstate;

import animation.AnimationSpecs;
import kotlin.jvm.functions.Function2;

public final class TweenSpecProvider implements Function2 {
            @Override
            public Object invoke(Object initialValue, Object targetValue) {
                float ignored = ((Float)initialValue).floatValue();
                ((Float)targetValue).getClass();
                // The check 0.0 == -0.0 is true in Java, so a start of -0.0 also takes the 200
                // branch. NaN never does.
                if (ignored == 0) {
                    return AnimationSpecs.tween(200, 0, null, 6);
                }
                return AnimationSpecs.tween(300, 0, null, 6);
            }
}

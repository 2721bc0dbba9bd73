/*
 * Supplies a scroll-derived offset that is clamped at zero and negated when reverse is set.
 */
package endstate;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableFloatState;

public final class ScrollOffsetProvider implements Function0 {
            public final float offset;
            public final boolean reverse;
            public final MutableFloatState scrollState;

            public ScrollOffsetProvider(float offset, boolean reverse, MutableFloatState scrollState) {
                this.offset = offset;
                this.reverse = reverse;
                this.scrollState = scrollState;
            }

            @Override
            public Object invoke() {
                // This simplifies to max(0, (s - offset) / 2). With s = 100 and offset = 40 it
                // gives 30, and with s = 20 it gives 0. Reverse turns 30 into -30 and 0 into -0.0.
                float bounded = Math.max(0, scrollState.getFloatValue() - (scrollState.getFloatValue() + offset) / 2);
                if (reverse) {
                    bounded = -bounded;
                }
                return bounded;
            }
}

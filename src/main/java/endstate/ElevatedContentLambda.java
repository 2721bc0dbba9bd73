/*
 * Calls XpProgressViews.showSurface with the captured modifier, duration and shape, followed by
 * the composer, a mask and the elevation.
 */
package endstate;

import app.install.ChangedFlags;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ElevatedContentLambda implements Function2 {
        public final androidx.compose.ui.d_2 modifier;
        public final long duration;
        public final Shape shape;
        public final int elevation;

        public ElevatedContentLambda(androidx.compose.ui.d_2 modifier, long duration, Shape shape, int flags, int elevation) {
            this.modifier = modifier;
            this.duration = duration;
            this.shape = shape;
            this.elevation = elevation;
        }

        @Override
        public Object invoke(Object first, Object second) {
            Composer composer = (Composer)first;
            ((Integer)second).getClass();

            // The mask is built from the constant 1 rather than from a stored field. The elevation
            // is passed after the mask, as the last argument.
            int changed = ChangedFlags.compute(1);
            XpProgressViews.showSurface(modifier, duration, shape, composer, changed, elevation);
            return Unit.INSTANCE;
        }
}

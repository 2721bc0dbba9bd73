/*
 * Calls XpProgressViews.showLabeledValue with the captured XpDetail, modifier and ColorScale, plus
 * the composer it receives.
 */
package endstate;

import app.install.ChangedFlags;
import app.theme.ColorScale;
import endstate2.XpDetail;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class PagerContent implements Function2 {
        public final XpDetail pagerState;
        public final androidx.compose.ui.d_2 modifier;
        public final ColorScale content;

        public PagerContent(XpDetail pagerState, androidx.compose.ui.d_2 modifier, ColorScale content, int flags) {
            this.pagerState = pagerState;
            this.modifier = modifier;
            this.content = content;
        }

        @Override
        public Object invoke(Object first, Object second) {
            Composer composer = (Composer)first;
            ((Integer)second).getClass();

            // The mask is built from the constant 1. A null or non-Integer second argument fails
            // in the cast before this line.
            int changed = ChangedFlags.compute(1);
            XpProgressViews.showLabeledValue(pagerState, modifier, content, composer, changed);
            return Unit.INSTANCE;
        }
}

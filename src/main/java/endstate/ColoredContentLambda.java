/*
 * Calls XpProgressViews.showAnimatedProgress again with the colors, enabled flag, click action and
 * modifier captured at construction, plus the composer it is handed.
 */
package endstate;

import app.install.ChangedFlags;
import functions.ClickAction;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import runtime.ValueState;

import kotlin.Unit;

public final class ColoredContentLambda implements Function2 {
        public final ValueState colors;
        public final boolean enabled;
        public final ClickAction onClick;
        public final androidx.compose.ui.d_2 modifier;
        public final int flags;

        public ColoredContentLambda(ValueState colors, boolean enabled, ClickAction onClick, androidx.compose.ui.d_2 modifier, int flags) {
            this.colors = colors;
            this.enabled = enabled;
            this.onClick = onClick;
            this.modifier = modifier;
            this.flags = flags;
        }

        @Override
        public Object invoke(Object first, Object second) {
            Composer composer = (Composer)first;
            ((Integer)second).getClass();

            // The incoming int is only cast and null-checked: a null throws, and a non-Integer
            // throws ClassCastException. The mask comes from ChangedFlags.compute(flags | 1), so
            // flags = 6 and flags = 7 both pass 7.
            int changed = ChangedFlags.compute(flags | 1);
            XpProgressViews.showAnimatedProgress(colors, enabled, onClick, modifier, composer, changed);
            return Unit.INSTANCE;
        }
}

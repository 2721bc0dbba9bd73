/*
 * Calls XpProgressViews.showSuccessPanel again with the captured XpReward.Zero item, click action
 * and modifier, plus the composer passed in.
 */
package endstate;

import app.install.ChangedFlags;
import endstate2.XpReward;
import functions.ClickAction;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class  ItemContentLambda implements Function2 {
        public final XpReward.Zero item;
        public final ClickAction onClick;
        public final androidx.compose.ui.d_2 modifier;
        public final int flags;

        public ItemContentLambda(XpReward.Zero item, ClickAction onClick, androidx.compose.ui.d_2 modifier, int flags) {
            this.item = item;
            this.onClick = onClick;
            this.modifier = modifier;
            this.flags = flags;
        }

        @Override
        public Object invoke(Object first, Object second) {
            Composer composer = (Composer)first;
            ((Integer)second).getClass();

            // ORing 1 into the stored flags sets the low bit before ChangedFlags.compute. For
            // example, flags = 2 becomes 3. The incoming int is only checked to be a non-null
            // Integer.
            int changed = ChangedFlags.compute(flags | 1);
            XpProgressViews.showSuccessPanel(item, onClick, modifier, composer, changed);
            return Unit.INSTANCE;
        }

}

/*
 * Calls XpProgressViews.showContent again with the captured expanded flag, drawer state,
 * dismissible flag, dismiss action and modifier.
 */
package endstate;

import app.install.ChangedFlags;
import endstate2.XpReward;
import functions.ClickAction;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ExpandableSheetContent implements Function2 {
        public final boolean expanded;
        public final XpReward drawerState;
        public final boolean isDismissible;
        public final ClickAction onDismiss;
        public final androidx.compose.ui.d_2 modifier;

        public ExpandableSheetContent(boolean expanded, XpReward drawerState, boolean isDismissible, ClickAction onDismiss, androidx.compose.ui.d_2 modifier, int flags) {
            this.expanded = expanded;
            this.drawerState = drawerState;
            this.isDismissible = isDismissible;
            this.onDismiss = onDismiss;
            this.modifier = modifier;
        }

        @Override
        public Object invoke(Object first, Object second) {
            Composer composer = (Composer)first;
            ((Integer)second).getClass();

            // The mask is always ChangedFlags.compute(3073), so it does not vary between
            // instances. The second argument must still be a non-null Integer, or the cast fails
            // before this line.
            int changed = ChangedFlags.compute(3073);
            XpProgressViews.showContent(expanded, drawerState, isDismissible, onDismiss, modifier, composer, changed);
            return Unit.INSTANCE;
        }
}

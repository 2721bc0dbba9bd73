/*
 * Calls EndstateContentKt.EndstateContent with the captured page scope, button action, owning
 * action and content padding.
 */
package endstate;

import app.install.ChangedFlags;
import app.endstate2.EndstatePageScope;
import endstate2.EndstateAction;
import kotlin.jvm.functions.Function2;
import layout.Padding;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class TabContent implements Function2 {
        public final EndstatePageScope state;
        public final EndstateAction.ButtonAction tabs;
        public final EndstateAction owner;
        public final Padding contentPadding;
        public final int flags;
        public final int scrollFlags;

        public TabContent(EndstatePageScope state, EndstateAction.ButtonAction tabs, EndstateAction owner, Padding contentPadding, int flags, int scrollFlags) {
            this.state = state;
            this.tabs = tabs;
            this.owner = owner;
            this.contentPadding = contentPadding;
            this.flags = flags;
            this.scrollFlags = scrollFlags;
        }

        @Override
        public Object invoke(Object first, Object second) {
            Composer composer = (Composer)first;
            ((Integer)second).getClass();

            // The low bit of flags is set before ChangedFlags.compute, so flags = 8 passes 9. The
            // scrollFlags value goes through unchanged as the last argument, after the composer
            // and the mask.
            int changed = ChangedFlags.compute(flags | 1);
            EndstateContentKt.EndstateContent(state, tabs, owner, contentPadding, composer, changed, scrollFlags);
            return Unit.INSTANCE;
        }
}

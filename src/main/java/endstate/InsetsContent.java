/*
 * Calls EndstateContentKt.RaisedButtonLabel with the captured button scope and button action.
 */
package endstate;

import app.install.ChangedFlags;
import buttons.ButtonScope;
import endstate2.EndstateAction;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class InsetsContent implements Function2 {
        public final ButtonScope insets;
        public final EndstateAction.ButtonAction tabs;
        public final int flags;

        public InsetsContent(ButtonScope insets, EndstateAction.ButtonAction tabs, int flags) {
            this.insets = insets;
            this.tabs = tabs;
            this.flags = flags;
        }

        @Override
        public Object invoke(Object first, Object second) {
            Composer composer = (Composer)first;
            ((Integer)second).intValue();

            // Unboxing the second argument with intValue has the same effect as getClass
            // elsewhere: a null throws. The mask sent on is compute(flags | 1).
            int changed = ChangedFlags.compute(flags | 1);
            EndstateContentKt.RaisedButtonLabel(insets, tabs, composer, changed);
            return Unit.INSTANCE;
        }
}

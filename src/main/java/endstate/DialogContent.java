/*
 * Calls RateAppDialogKt.RateAppDialog again with the captured selection callback and the two click
 * actions, using the composer it receives.
 */
package endstate;

import app.install.ChangedFlags;
import functions.ClickAction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class DialogContent implements Function2 {
        public final Function1 onSelected;
        public final ClickAction onPrimary;
        public final ClickAction onSecondary;
        public final int flags;

        public DialogContent(Function1 onSelected, ClickAction onPrimary, ClickAction onSecondary, int flags) {
            this.onSelected = onSelected;
            this.onPrimary = onPrimary;
            this.onSecondary = onSecondary;
            this.flags = flags;
        }

        @Override
        public Object invoke(Object first, Object second) {
            Composer composer = (Composer)first;
            ((Integer)second).getClass();

            // The low bit is forced on before ChangedFlags.compute. For example, flags = 4 passes
            // 5. The second argument only has to be a non-null Integer.
            int changed = ChangedFlags.compute(flags | 1);
            RateAppDialogKt.RateAppDialog(onSelected, onPrimary, onSecondary, composer, changed);
            return Unit.INSTANCE;
        }
}

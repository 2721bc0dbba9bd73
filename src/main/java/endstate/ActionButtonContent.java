/*
 * Renders one section button whose label is a fixed string resource and whose click handler is
 * built from the captured action and int state. The handler is kept in the composer's remembered
 * slot so it is not rebuilt on every run.
 */
package endstate;

import compose.render.sections.SectionButton;
import compose.render.sections.TextValue;
import functions.ClickAction;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import runtime.IntState;

import kotlin.Unit;

public final class ActionButtonContent implements Function2 {
        public final ClickAction onAction;
        public final IntState state;

        public ActionButtonContent(ClickAction onAction, IntState state) {
            this.onAction = onAction;
            this.state = state;
        }

        @Override
        public Object invoke(Object first, Object second) {
            Composer composer = (Composer)first;
            int changed = ((Integer)second).intValue();
            // The body runs only when shouldExecute returns true; otherwise the rest of the group
            // is skipped. Both inputs come from the mask: changed = 2 passes 0 and false, and
            // changed = 3 passes 1 and true.
            if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                TextValue.ResId text = new TextValue.ResId(2131886277);
                ClickAction action = this.onAction;
                boolean changedAction = composer.changedInstance(action);
                Object it = composer.rememberedValue();
                // Only the action instance is compared, so a new ActionButtonClick is made when
                // the action changes or when the slot is still empty.
                if (changedAction || it == Composer.Companion.EmptyComposerSlot) {
                    it = new ActionButtonClick(action, state);
                    composer.updateRememberedValue(it);
                }
                SectionButton.render(text, (ClickAction)it, composer, 0);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }

}

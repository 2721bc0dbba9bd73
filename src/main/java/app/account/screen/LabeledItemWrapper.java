/*
 * Replays DeactivationDetails with a visibility flag, deactivation type, text, text field state,
 * enabled flag, three click actions, a modifier and a stored change value. Unlike the sibling
 * wrappers, it keeps its trailing int and folds it into the flags it passes on each invoke.
 */
package app.account.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.install.ChangedFlags;
import app.ui.components.TextFieldState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledItemWrapper implements Function2 {
    public final boolean visible;
    public final AccountViewModel.DeactivationType deactivationType;
    public final String text;
    public final TextFieldState textFieldState;
    public final boolean enabled;
    public final Function0 clickAction;
    public final Function0 clickAction2;
    public final Function0 clickAction3;
    public final Modifier modifier;
    /**
     * Change bits supplied by the caller, kept so that the replayed call can carry them forward.
     */
    public final int changed;

    public LabeledItemWrapper(boolean visible, AccountViewModel.DeactivationType deactivationType, String text, TextFieldState textFieldState, boolean enabled, Function0 clickAction, Function0 clickAction2, Function0 clickAction3, Modifier modifier, int changed) {
        this.visible = visible;
        this.deactivationType = deactivationType;
        this.text = text;
        this.textFieldState = textFieldState;
        this.enabled = enabled;
        this.clickAction = clickAction;
        this.clickAction2 = clickAction2;
        this.clickAction3 = clickAction3;
        this.modifier = modifier;
        this.changed = changed;
    }

    private Unit invoke(Composer composer, int i) {
        boolean visible = this.visible;
        AccountViewModel.DeactivationType deactivationType = this.deactivationType;
        String text = this.text;
        TextFieldState textFieldState = this.textFieldState;
        boolean enabled = this.enabled;
        Function0 clickAction = this.clickAction;
        Function0 clickAction2 = this.clickAction2;
        Function0 clickAction3 = this.clickAction3;
        Modifier modifier = this.modifier;
        int changed = this.changed;
        // Bit 0 is forced on before the conversion: changed = 0 gives 1, changed = 6 gives 7, and
        // changed = 1 stays 1.
        int updateChangedFlags = ChangedFlags.updateChangedFlags(changed | 1);
        // The incoming i is ignored, so only the stored value shapes the flags. The arguments
        // follow constructor order.
        DeactivationScreenKt.DeactivationDetails(visible, deactivationType, text, textFieldState, enabled, clickAction, clickAction2, clickAction3, modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }
}

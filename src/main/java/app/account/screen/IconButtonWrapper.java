/*
 * Replays DeactivationInfoSection with a text field state, a modifier and a click action captured
 * at construction.
 */
package app.account.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.install.ChangedFlags;
import app.ui.components.TextFieldState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconButtonWrapper implements Function2 {
    public final TextFieldState textFieldState;
    public final Modifier modifier;
    public final Function0 clickAction;

    /**
     * Here the ignored int comes first rather than last.
     */
    public IconButtonWrapper(int i, TextFieldState textFieldState, Modifier modifier, Function0 clickAction) {
        this.textFieldState = textFieldState;
        this.modifier = modifier;
        this.clickAction = clickAction;
    }

    private Unit invoke(Composer composer, int i) {
        TextFieldState textFieldState = this.textFieldState;
        Modifier modifier = this.modifier;
        Function0 clickAction = this.clickAction;
        // The flags come from the constant 1, and the incoming i is not used.
        int updateChangedFlags = ChangedFlags.updateChangedFlags(1);
        // DeactivationInfoSection takes the flags first and the click action last, after the
        // composer, so the argument order differs from the field order.
        DeactivationScreenKt.DeactivationInfoSection(updateChangedFlags, textFieldState, modifier, composer, clickAction);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }
}

/*
 * Replays DeactivationOptions with the dialog state, three click actions and the modifier captured
 * at construction, so the call can run as a Function2 given only a Composer.
 */
package app.account.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.install.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogContentWrapper implements Function2 {
    public final AccountViewModel.DialogState dialogState;
    public final Function0 clickAction;
    public final Function0 clickAction2;
    public final Function0 clickAction3;
    public final Modifier modifier;

    /**
     * The trailing int is accepted but not stored.
     */
    public DialogContentWrapper(AccountViewModel.DialogState dialogState, Function0 clickAction, Function0 clickAction2, Function0 clickAction3, Modifier modifier, int i) {
        this.dialogState = dialogState;
        this.clickAction = clickAction;
        this.clickAction2 = clickAction2;
        this.clickAction3 = clickAction3;
        this.modifier = modifier;
    }

    private Unit invoke(Composer composer, int i) {
        AccountViewModel.DialogState dialogState = this.dialogState;
        Function0 clickAction = this.clickAction;
        Function0 clickAction2 = this.clickAction2;
        Function0 clickAction3 = this.clickAction3;
        Modifier modifier = this.modifier;
        // The flags come from the constant 1, not from the incoming i, which this method otherwise
        // ignores.
        int updateChangedFlags = ChangedFlags.updateChangedFlags(1);
        // The three actions keep the order in which they were given to the constructor.
        DeactivationScreenKt.DeactivationOptions(dialogState, clickAction, clickAction2, clickAction3, modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }
}

/*
 * Replays ReasonList with a list, a selection set, a text field state, a two-argument callback and
 * a modifier captured at construction.
 */
package app.account.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.install.ChangedFlags;
import app.ui.components.TextFieldState;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EntryListWrapper implements Function2 {
    public final List list;
    public final Set set;
    public final TextFieldState textFieldState;
    public final Function2 function2;
    public final Modifier modifier;

    /**
     * The trailing int is ignored.
     */
    public EntryListWrapper(List list, Set set, TextFieldState textFieldState, Function2 function2, Modifier modifier, int i) {
        this.list = list;
        this.set = set;
        this.textFieldState = textFieldState;
        this.function2 = function2;
        this.modifier = modifier;
    }

    private Unit invoke(Composer composer, int i) {
        List list = this.list;
        Set set = this.set;
        TextFieldState textFieldState = this.textFieldState;
        Function2 function2 = this.function2;
        Modifier modifier = this.modifier;
        // Uses the fixed constant 24577 where most sibling wrappers use 1, and the incoming i is
        // not used.
        int updateChangedFlags = ChangedFlags.updateChangedFlags(24577);
        // The list, set and text field state are passed exactly as stored, with no copy made here.
        DeactivationScreenKt.ReasonList(list, set, textFieldState, function2, modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }
}

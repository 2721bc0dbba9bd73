/*
 * Replays DeactivationAnimatedSection with a visibility flag, a deactivation type, a one-argument
 * callback and a modifier captured at construction.
 */
package app.account.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.install.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleContentWrapper implements Function2 {
    public final boolean visible;
    public final AccountViewModel.DeactivationType deactivationType;
    public final Function1 function1;
    public final Modifier modifier;

    /**
     * The trailing int is ignored.
     */
    public ToggleContentWrapper(boolean visible, AccountViewModel.DeactivationType deactivationType, Function1 function1, Modifier modifier, int i) {
        this.visible = visible;
        this.deactivationType = deactivationType;
        this.function1 = function1;
        this.modifier = modifier;
    }

    private Unit invoke(Composer composer, int i) {
        boolean visible = this.visible;
        AccountViewModel.DeactivationType deactivationType = this.deactivationType;
        Function1 function1 = this.function1;
        Modifier modifier = this.modifier;
        // The flags come from the fixed constant 7 rather than 1, and the incoming i is not used.
        int updateChangedFlags = ChangedFlags.updateChangedFlags(7);
        // The arguments are forwarded in constructor order, with the composer placed before the
        // flags.
        DeactivationScreenKt.DeactivationAnimatedSection(visible, deactivationType, function1, modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }
}

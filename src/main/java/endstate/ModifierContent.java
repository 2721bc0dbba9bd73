/*
 * Calls PushOptInKt.PushOptIn with the captured modifier and the composer it receives.
 */
package endstate;

import app.install.ChangedFlags;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ModifierContent implements Function2 {
    public final androidx.compose.ui.d_2 modifier;

    public ModifierContent(androidx.compose.ui.d_2 modifier, int flags) {
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object first, Object second) {
        Composer composer = (Composer)first;
        ((Integer)second).getClass();

        // The mask is the constant ChangedFlags.compute(7), so it does not depend on any instance
        // value.
        int changed = ChangedFlags.compute(7);
        PushOptInKt.PushOptIn(modifier, composer, changed);
        return Unit.INSTANCE;
    }
}

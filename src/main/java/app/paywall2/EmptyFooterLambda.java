/*
 * Callback that draws ReviewScreens.emptyFooter with the given Composer and flags from
 * ChangedFlags.update(1), returning Unit so it fits a Function2 slot.
 */
package app.paywall2;

import app.install.ChangedFlags;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class EmptyFooterLambda implements Function2 {
    public EmptyFooterLambda() {
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer p02 = (Composer) composer;
        ((Integer) num).intValue();
        ReviewScreens.emptyFooter(ChangedFlags.update(1), p02);
        return Unit.INSTANCE;
    }
}

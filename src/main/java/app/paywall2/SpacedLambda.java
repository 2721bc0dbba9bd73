/*
 * Callback that captures two ints and a Modifier and, when invoked with a Composer, draws
 * ReviewScreens.spaced with them.
 */
package app.paywall2;

import androidx.compose.ui.Modifier;
import app.install.ChangedFlags;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class SpacedLambda implements Function2 {
    public final Modifier arg$0;
    public final int arg$1;
    public final int arg$2;

    /**
     * The parameter order differs from the field order. The first int goes to arg$1, the second to
     * arg$2, and the modifier to arg$0.
     */
    public SpacedLambda(int changed, int value, Modifier modifier) {
        this.arg$1 = changed;
        this.arg$2 = value;
        this.arg$0 = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer p02 = (Composer) composer;
        ((Integer) num).intValue();
        // arg$1 is ORed with 1 for the flags, so 8 gives 9.
        ReviewScreens.spaced(ChangedFlags.update(this.arg$1 | 1), this.arg$2, this.arg$0, p02);
        return Unit.INSTANCE;
    }
}

/*
 * Callback that captures a string and an int and draws ReviewComponents.label with them on the
 * given Composer.
 */
package app.paywall2;

import app.install.ChangedFlags;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class LabelLambda implements Function2 {
    public final String arg$0;
    public final int arg$1;

    public LabelLambda(String str, int value, int changed) {
        this.arg$0 = str;
        this.arg$1 = value;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer p02 = (Composer) composer;
        ((Integer) num).intValue();
        // The flags come from the fixed value 7 through ChangedFlags.update, not from any captured
        // field.
        ReviewComponents.label(this.arg$0, this.arg$1, p02, ChangedFlags.update(7));
        return Unit.INSTANCE;
    }
}

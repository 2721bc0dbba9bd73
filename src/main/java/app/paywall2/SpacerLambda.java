/*
 * Callback that captures a modifier, a float size, an int value and a changed value. When invoked
 * with a Composer, it draws LevelUpWithPremiumSectionKt.spacer with them.
 */
package app.paywall2;

import androidx.compose.ui.Modifier;
import app.install.ChangedFlags;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class SpacerLambda implements Function2 {
    public final Modifier arg$0;
    public final float arg$1;
    public final int arg$2;
    public final int arg$3;

    public SpacerLambda(Modifier modifier, float size, int value, int changed) {
        this.arg$0 = modifier;
        this.arg$1 = size;
        this.arg$2 = value;
        this.arg$3 = changed;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer p02 = (Composer) composer;
        ((Integer) num).intValue();
        // The captured changed value has bit 1 set before the update. For example, changed 4
        // becomes 5, and changed 1 stays 1.
        LevelUpWithPremiumSectionKt.spacer(this.arg$0, this.arg$1, this.arg$2, p02, ChangedFlags.update(this.arg$3 | 1));
        return Unit.INSTANCE;
    }
}

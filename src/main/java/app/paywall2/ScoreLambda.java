/*
 * Callback that captures a ListState, a size, an int value and a changed value. Each invocation
 * draws LevelUpWithPremiumSectionKt.score with them on the given Composer.
 */
package app.paywall2;

import app.install.ChangedFlags;
import foundation.ListState;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ScoreLambda implements Function2 {
    public final ListState arg$0;
    public final float arg$1;
    public final int arg$2;
    public final int arg$3;

    public ScoreLambda(ListState listState, float size, int value, int changed) {
        this.arg$0 = listState;
        this.arg$1 = size;
        this.arg$2 = value;
        this.arg$3 = changed;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer p02 = (Composer) composer;
        ((Integer) num).intValue();
        // Bit 1 is forced on before the update. For example, changed 2 becomes 3, and changed 0
        // becomes 1.
        LevelUpWithPremiumSectionKt.score(this.arg$0, this.arg$1, this.arg$2, p02, ChangedFlags.update(this.arg$3 | 1));
        return Unit.INSTANCE;
    }
}

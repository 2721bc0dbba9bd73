/*
 * Holds a single Modifier and, on each invoke with a Composer, draws
 * StreakGoalEndstatePageKt.GoalCompletedText with it, passing updateChangedFlags(1) as the changed
 * flags.
 */
package app.endstate2;

import androidx.compose.ui.Modifier;
import app.install.ChangedFlags;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class CardBoxComposable implements Function2 {
    public final Modifier modifier;

    public CardBoxComposable(Modifier modifier, int i) {
        this.modifier = modifier;
    }

    @Override // eb.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        StreakGoalEndstatePageKt.GoalCompletedText(this.modifier, composer, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}

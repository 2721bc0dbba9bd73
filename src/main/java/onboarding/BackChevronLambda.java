/*
 * Composable content lambda that draws a back-chevron NavButton wired to the stored onBack action,
 * or skips its group when shouldExecute returns false.
 */
package onboarding;

import androidx.compose.ui.Modifier;

import app.ui.components.NavButtonsKt;
import app.ui.components.NavIconType;
import functions.ClickAction;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class BackChevronLambda implements Function2 {
    public final ClickAction onBack;

    public BackChevronLambda(ClickAction onBack) {
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // The gate is derived from the int argument's low bit and low two bits; for example, an
        // incoming 2 gives shouldExecute(0, false) and an incoming 3 gives shouldExecute(1, true).
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            NavButtonsKt.NavButton(androidx.compose.foundation.layout.f_2.j(Modifier.Companion, 8, 0.0f, 0.0f, 0.0f, 14),
                    null, NavIconType.BackChevron, this.onBack, composer, 390, 10);
        } else {
            composer.skipCurrentGroup();
        }
        return Unit.INSTANCE;
    }
}

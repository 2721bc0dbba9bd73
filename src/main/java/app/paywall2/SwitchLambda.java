/*
 * Callback that captures a variant code and a Modifier. When invoked with a Composer, it draws one
 * of two composables with that modifier, chosen by the variant.
 */
package app.paywall2;

import androidx.compose.ui.Modifier;
import app.install.ChangedFlags;
import app.subscription.SubscriptionComposables;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class SwitchLambda implements Function2 {
    public final int arg$0;
    public final Modifier arg$1;

    // the first int is ignored; the second one selects the composable
    public SwitchLambda(int unused, int variant, Modifier modifier) {
        this.arg$0 = variant;
        this.arg$1 = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer p02 = (Composer) composer;
        ((Integer) num).intValue();
        // Variant 0 draws ReviewComponents.row. Every other value, including negatives, draws
        // SubscriptionComposables.PremiumBadge. Both receive flags from ChangedFlags.update(1).
        switch (this.arg$0) {
            case 0:
                ReviewComponents.row(this.arg$1, p02, ChangedFlags.update(1));
                return Unit.INSTANCE;
            default:
                SubscriptionComposables.PremiumBadge(this.arg$1, p02, ChangedFlags.update(1));
                return Unit.INSTANCE;
        }
    }
}

/*
 * Callback that takes a Composer and an Integer and draws ReviewComponents.action with that
 * composer and flags from ChangedFlags.update(1), then returns Unit.
 */
package app.paywall2;

import app.install.ChangedFlags;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ActionLambda2 implements Function2 {
    public ActionLambda2() {
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer p02 = (Composer) composer;
        ((Integer) num).intValue();
        ReviewComponents.action(ChangedFlags.update(1), p02);
        return Unit.INSTANCE;
    }
}

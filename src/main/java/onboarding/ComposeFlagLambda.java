/*
 * Calls LoginPageKt.AnimatedFooter again with the captured modifier and enabled flag each time it
 * is invoked with a Composer.
 */
package onboarding;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class ComposeFlagLambda implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;

    public ComposeFlagLambda(int changed, Modifier modifier, boolean enabled) {
        this.modifier = modifier;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags are ChangedFlags.update(7), and the composer sits between the modifier and the
        // enabled flag.
        LoginPageKt.AnimatedFooter(ChangedFlags.update(7), this.modifier, composer, this.enabled);
        return Unit.INSTANCE;
    }
}

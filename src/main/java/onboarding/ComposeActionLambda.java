/*
 * Captures a modifier, a click action and an enabled flag so that invoking it with a Composer
 * calls LoginPageKt.AnimatedActionButton again with those same values.
 */
package onboarding;

import androidx.compose.ui.Modifier;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class ComposeActionLambda implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final ClickAction onClick;

    public ComposeActionLambda(int changed, Modifier modifier, ClickAction onClick, boolean enabled) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the Composer is used, but the second argument must still be a non-null Integer or
        // its cast throws.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Flags come from ChangedFlags.update(55) rather than from stored state, and the composer
        // goes third, between the modifier and onClick.
        LoginPageKt.AnimatedActionButton(ChangedFlags.update(55), this.modifier, composer, this.onClick, this.enabled);
        return Unit.INSTANCE;
    }
}

/*
 * Calls LoginPageKt.AnimatedDismissButton again with a captured modifier, click action and
 * selected flag whenever it is invoked with a Composer.
 */
package onboarding;

import androidx.compose.ui.Modifier;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class ComposeSelectedLambda implements Function2 {
    public final Modifier modifier;
    public final boolean selected;
    public final ClickAction onClick;

    /**
     * The constructor takes onClick before selected, the same order in which AnimatedDismissButton
     * receives them.
     */
    public ComposeSelectedLambda(int changed, Modifier modifier, ClickAction onClick, boolean selected) {
        this.modifier = modifier;
        this.selected = selected;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Uses ChangedFlags.update(7), and the composer goes third, right after the modifier.
        LoginPageKt.AnimatedDismissButton(ChangedFlags.update(7), modifier, composer, this.onClick, selected);
        return Unit.INSTANCE;
    }
}

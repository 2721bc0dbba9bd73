/*
 * Calls SignupScreens.emailStep again with a captured text-field state, modifier and click action
 * whenever it is invoked with a Composer.
 */
package onboarding;

import androidx.compose.ui.Modifier;

import app.ui.components.TextFieldState;
import functions.ClickAction;
import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class ComposeModifierLambda implements Function2 {
    public final Modifier modifier;
    public final TextFieldState field;
    public final ClickAction onClick;
    public final int changedFlags;

    /**
     * The parameter order here differs from the field order: changedFlags comes first, then the
     * field, then the modifier.
     */
    public ComposeModifierLambda(int changedFlags, TextFieldState field, Modifier modifier, ClickAction onClick) {
        this.modifier = modifier;
        this.field = field;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // emailStep takes the flags first and the composer between the modifier and onClick; a
        // stored 0 goes to ChangedFlags.update as 1.
        SignupScreens.emailStep(ChangedFlags.update(this.changedFlags | 1), this.field, this.modifier, composer, this.onClick);
        return Unit.INSTANCE;
    }
}

/*
 * Calls LoginPageKt.LoginSubmitButton again with a captured modifier, label text, enabled flag and
 * click action whenever it is invoked with a Composer.
 */
package onboarding;

import androidx.compose.ui.Modifier;

import functions.ClickAction;
import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class ComposeTextFlagLambda implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final boolean enabled;
    public final ClickAction onClick;

    public ComposeTextFlagLambda(Modifier modifier, String text, boolean enabled, ClickAction onClick, int changed) {
        this.modifier = modifier;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags come from the constant 1, and nothing stored on this object affects them.
        int flags = ChangedFlags.update(1);
        // Unlike the animated buttons, here the composer follows all four captured values.
        LoginPageKt.LoginSubmitButton(this.modifier, this.text, this.enabled, this.onClick, composer, flags);
        return Unit.INSTANCE;
    }
}

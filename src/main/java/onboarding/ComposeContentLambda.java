/*
 * Holds the arguments for SignupScreens.termsSheet and calls it again with them each time it is
 * invoked with a Composer, so the sheet's modifier, content, text and click action stay exactly as
 * captured.
 */
package onboarding;

import androidx.compose.ui.Modifier;

import composable.ComposableLambda;
import functions.ClickAction;
import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class ComposeContentLambda implements Function2 {
    public final Modifier modifier;
    public final ComposableLambda content;
    public final String text;
    public final ClickAction onClick;

    public ComposeContentLambda(Modifier modifier, ComposableLambda content, String text, ClickAction onClick, int changed) {
        this.modifier = modifier;
        this.content = content;
        this.text = text;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The constant 55 is passed to ChangedFlags.update, so no int given at construction
        // reaches termsSheet.
        int flags = ChangedFlags.update(55);
        SignupScreens.termsSheet(modifier, content, this.text, onClick, composer, flags);
        return Unit.INSTANCE;
    }
}

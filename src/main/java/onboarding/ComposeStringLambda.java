/*
 * Calls OnboardingKt.SecondaryButton again with a captured text, modifier, button style, two flags
 * and click action each time it is invoked with a Composer.
 */
package onboarding;

import androidx.compose.ui.Modifier;

import app.button.ButtonStyle;
import functions.ClickAction;
import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class ComposeStringLambda implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final ButtonStyle style;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final ClickAction onClick;
    /**
     * This word has its low bit forced on before going through ChangedFlags.update.
     */
    public final int changedFlags;
    /**
     * This value is passed to SecondaryButton unchanged as its last argument, without going
     * through ChangedFlags.update.
     */
    public final int defaultFlags;

    public ComposeStringLambda(String text, Modifier modifier, ButtonStyle style, boolean firstFlag, boolean secondFlag, ClickAction onClick, int changedFlags, int defaultFlags) {
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // For example, a stored 8 is sent to ChangedFlags.update as 9, while a defaultFlags value
        // of 8 still arrives at SecondaryButton as 8.
        int flags = ChangedFlags.update(this.changedFlags | 1);
        OnboardingKt.SecondaryButton(this.text, this.modifier, this.style, this.firstFlag, this.secondFlag, this.onClick, composer, flags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}

/*
 * Calls SignupScreens.socialSignInStep again with a captured modifier, three one-argument
 * callbacks and an enabled flag whenever it is invoked with a Composer.
 */
package onboarding;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class ComposeTripleLambda implements Function2 {
    public final boolean enabled;
    public final Modifier modifier;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    public final int changedFlags;

    /**
     * The enabled flag is last both here and in socialSignInStep. The flags lead here, while there
     * the composer is inserted right after the modifier.
     */
    public ComposeTripleLambda(int changedFlags, Modifier modifier, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, boolean enabled) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored flags with bit 0 set go through ChangedFlags.update, so a 4 becomes 5, and
        // the three callbacks keep their first, second, third order.
        SignupScreens.socialSignInStep(ChangedFlags.update(this.changedFlags | 1), this.modifier, composer, this.firstCallback, this.secondCallback, this.thirdCallback, this.enabled);
        return Unit.INSTANCE;
    }
}

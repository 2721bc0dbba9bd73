/*
 * Calls SignupScreens.nameStep again with two captured text-field states, the user info and a
 * click action whenever it is invoked with a Composer.
 */
package onboarding;

import app.ui.components.TextFieldState;
import functions.ClickAction;
import kotlin.jvm.functions.Function2;
import app.install.ChangedFlags;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import user.UserInfo;

public final class ComposeDualLambda implements Function2 {
    public final TextFieldState firstField;
    public final TextFieldState secondField;
    public final UserInfo userInfo;
    public final ClickAction onClick;
    /**
     * This is recorded at construction and is the only flag state carried into nameStep.
     */
    public final int changedFlags;

    public ComposeDualLambda(TextFieldState firstField, TextFieldState secondField, UserInfo userInfo, ClickAction onClick, int changedFlags) {
        this.firstField = firstField;
        this.secondField = secondField;
        this.userInfo = userInfo;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The low bit is forced on before the update, so a stored 6 goes in as 7 and a stored 7
        // stays 7.
        int flags = ChangedFlags.update(this.changedFlags | 1);
        SignupScreens.nameStep(this.firstField, this.secondField, this.userInfo, this.onClick, composer, flags);
        return Unit.INSTANCE;
    }
}

/*
 * Restart lambda that, when invoked with a composer, calls EmailSettingsKt.EmailSettingsContent
 * with the captured email data and modifier.
 */
package ui.settings.email;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class AccountScreenLambda implements Function2 {
    public final EmailSettingsViewModel.EmailData navigation;
    public final androidx.compose.ui.Modifier modifier;

    public AccountScreenLambda(EmailSettingsViewModel.EmailData navigation, androidx.compose.ui.Modifier modifier, int c) {
        this.navigation = navigation;
        this.modifier = modifier;
    }

    @Override
    public Object invoke (Object c, Object k) {
        Composer composer = (Composer) c;
        // The change mask is always updateChangedFlags(1), so no captured value feeds it, and the
        // second invoke argument is ignored.
        int c1 = RecomposeScopeImplKt.updateChangedFlags(1);
        EmailSettingsKt.EmailSettingsContent(navigation, modifier, composer, c1);
        return Unit.INSTANCE;
    }
}

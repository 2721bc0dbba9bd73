/*
 * Replays DeactivationRoute for a navigator and an account view model captured at construction. It
 * ignores the incoming int and passes flags derived from the constant 1.
 */
package app.account.screen;

import androidx.compose.runtime.Composer;

import app.install.ChangedFlags;
import app.navigation.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavigationContentWrapper implements Function2 {
    public final Navigator navigator;
    public final AccountViewModel accountViewModel;

    /**
     * The trailing int is not stored.
     */
    public NavigationContentWrapper(Navigator navigator, AccountViewModel accountViewModel, int i) {
        this.navigator = navigator;
        this.accountViewModel = accountViewModel;
    }

    private Unit invoke(Composer composer, int i) {
        Navigator navigator = this.navigator;
        AccountViewModel accountViewModel = this.accountViewModel;
        int updateChangedFlags = ChangedFlags.updateChangedFlags(1);
        // Both captured objects are passed as stored, so the route gets the same navigator and
        // view model on every invoke.
        DeactivationScreenKt.DeactivationRoute(navigator, accountViewModel, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }
}

/*
 * Renders the paywall banner again through PaywallBannerKt.PaywallBanner, passing the click action
 * and modifier captured at construction along with the given Composer. The second argument is
 * ignored.
 */
package app.paywall;

import androidx.compose.ui.Modifier;

import app.install.ChangedFlags;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class ModifiedContentInvoker
implements Function2 {
    public final functions.ClickAction onClick;
    public final Modifier modifier;
    public final int changed;

    public ModifiedContentInvoker(functions.ClickAction onClick, Modifier modifier, int changed) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        // The stored changed value is passed with bit 0 set, so 6 becomes 7. The modifier captured
        // at construction is reused unchanged.
        int flags = ChangedFlags.update(this.changed | 1);
        Modifier modifier = this.modifier;
        functions.ClickAction clickAction = this.onClick;
        PaywallBannerKt.PaywallBanner(clickAction, modifier, composer, flags);
        return Unit.INSTANCE;
    }
}

/*
 * Renders the paywall banner again by calling PaywallBannerKt.PaywallBanner with the captured
 * click action and the Modifier.Companion.b value, given a Composer. No modifier is captured, and
 * the second argument is ignored.
 */
package app.paywall;

import androidx.compose.ui.Modifier;

import app.install.ChangedFlags;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class ComposeContentInvoker
implements Function2 {
    public final functions.ClickAction onClick;
    public final int changed;

    /**
     * The parameters come in the order changed, then onClick, unlike the other banner invokers
     * here.
     */
    public ComposeContentInvoker(int changed, functions.ClickAction onClick) {
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        // Bit 0 is set on the stored flags, so 0 becomes 1.
        int flags = ChangedFlags.update(this.changed | 1);
        Modifier modifier = Modifier.Companion.b;
        PaywallBannerKt.PaywallBanner(this.onClick, modifier, composer, flags);
        return Unit.INSTANCE;
    }
}

/*
 * Renders the Black Friday banner again by calling PaywallBannerKt.BlackFridayBanner with the sale
 * and click action captured at construction. It is a two-argument function that takes a Composer.
 * Its second argument is never read.
 */
package app.paywall;

import app.install.ChangedFlags;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class ActionContentInvoker
implements Function2 {
    public final PaywallBannerViewModel.BannerType.BlackFridaySale sale;
    public final functions.ClickAction onClick;
    public final int changed;

    public ActionContentInvoker(PaywallBannerViewModel.BannerType.BlackFridaySale sale, functions.ClickAction onClick, int changed) {
        this.sale = sale;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        // The stored changed value gets bit 0 set before ChangedFlags.update, so 4 becomes 5 and 5
        // stays 5.
        int flags = ChangedFlags.update(this.changed | 1);
        PaywallBannerViewModel.BannerType.BlackFridaySale blackFridaySale = this.sale;
        functions.ClickAction clickAction = this.onClick;
        PaywallBannerKt.BlackFridayBanner(blackFridaySale, clickAction, composer, flags);
        return Unit.INSTANCE;
    }
}

/*
 * Renders the Pi Day banner again by calling PaywallBannerKt.PiDayBanner with the captured sale
 * and click action, given a Composer. The incoming second argument is never read.
 */
package app.paywall;

import app.install.ChangedFlags;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class StateContentInvoker
implements Function2 {
    public final PaywallBannerViewModel.BannerType.PiDaySale sale;
    public final functions.ClickAction onClick;
    public final int changed;

    public StateContentInvoker(PaywallBannerViewModel.BannerType.PiDaySale sale, functions.ClickAction onClick, int changed) {
        this.sale = sale;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        // For example, stored changed 0 goes to ChangedFlags.update as 1.
        int flags = ChangedFlags.update(this.changed | 1);
        PaywallBannerViewModel.BannerType.PiDaySale piDaySale = this.sale;
        functions.ClickAction clickAction = this.onClick;
        PaywallBannerKt.PiDayBanner(piDaySale, clickAction, composer, flags);
        return Unit.INSTANCE;
    }
}

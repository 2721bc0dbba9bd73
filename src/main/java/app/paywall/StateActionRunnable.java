/*
 * A click action that runs the New Year sale's own onClick and then the click action captured with
 * it. The sale's handler always runs first.
 */
package app.paywall;

import kotlin.Unit;

public final class StateActionRunnable
implements functions.ClickAction {
    public final PaywallBannerViewModel.BannerType.NewYearSale sale;
    public final functions.ClickAction onClick;

    public StateActionRunnable(PaywallBannerViewModel.BannerType.NewYearSale sale, functions.ClickAction onClick) {
        this.sale = sale;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke() {
        this.sale.onClick.invoke();
        this.onClick.invoke();
        return Unit.INSTANCE;
    }
}

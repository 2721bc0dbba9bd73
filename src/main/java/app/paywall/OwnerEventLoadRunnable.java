/*
 * A click action that reports a banner click for the captured campaign through a static tracker.
 * The view model field is never read.
 */
package app.paywall;

import analytics.extensions.PromoCampaign;

import kotlin.Unit;

public final class OwnerEventLoadRunnable
implements functions.ClickAction {
    public final PaywallBannerViewModel viewModel;
    public final PromoCampaign campaign;

    public OwnerEventLoadRunnable(PaywallBannerViewModel viewModel, PromoCampaign campaign) {
        this.viewModel = viewModel;
        this.campaign = campaign;
    }

    @Override
    public final Object invoke() {
        PaywallBannerViewModel.trackBannerClicked(this.campaign);
        return Unit.INSTANCE;
    }
}

/*
 * A click action that reports a banner view for the captured campaign through a static tracker.
 * The view model field is never read.
 */
package app.paywall;

import analytics.extensions.PromoCampaign;

import kotlin.Unit;

public final class OwnerEventResetRunnable
implements functions.ClickAction {
    public final PaywallBannerViewModel viewModel;
    public final PromoCampaign campaign;

    public OwnerEventResetRunnable(PaywallBannerViewModel viewModel, PromoCampaign campaign) {
        this.viewModel = viewModel;
        this.campaign = campaign;
    }

    @Override
    public final Object invoke() {
        PaywallBannerViewModel.trackBannerViewed(this.campaign);
        return Unit.INSTANCE;
    }
}

/*
 * A click action that asks the captured view model to dismiss the banner for the captured
 * campaign. It returns Unit.
 */
package app.paywall;

import analytics.extensions.PromoCampaign;

import kotlin.Unit;

public final class OwnerEventApplyRunnable
implements functions.ClickAction {
    public final PaywallBannerViewModel viewModel;
    public final PromoCampaign campaign;

    public OwnerEventApplyRunnable(PaywallBannerViewModel viewModel, PromoCampaign campaign) {
        this.viewModel = viewModel;
        this.campaign = campaign;
    }

    @Override
    public final Object invoke() {
        this.viewModel.dismissBanner(this.campaign);
        return Unit.INSTANCE;
    }
}

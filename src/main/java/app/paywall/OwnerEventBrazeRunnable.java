/*
 * A click action that reports a banner view for the campaign in second when kind is 0. Otherwise
 * it passes both slots, as strings, to Braze.T.
 */
package app.paywall;

import com.braze.Braze;

import analytics.extensions.PromoCampaign;

import kotlin.Unit;

public final class OwnerEventBrazeRunnable
implements functions.ClickAction {
    public final int kind;
    public final Object first;
    public final Object second;

    public OwnerEventBrazeRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // For every kind but 0, the call's result is returned instead of Unit.
            default: {
                return Braze.T((String)this.first, (String)this.second);
            }
            // Kind 0 falls out of the switch to the tracking below.
            case 0: 
        }
        PromoCampaign promoCampaign = (PromoCampaign)this.second;
        PaywallBannerViewModel.trackBannerViewed(promoCampaign);
        return Unit.INSTANCE;
    }
}

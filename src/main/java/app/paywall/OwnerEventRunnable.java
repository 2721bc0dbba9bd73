/*
 * A click action that reports a banner click for the campaign in second when kind is 0. For any
 * other kind it calls the one-argument function in first with the course in second.
 */
package app.paywall;

import analytics.extensions.PromoCampaign;

import app.content.Course;

import kotlin.Unit;

public final class OwnerEventRunnable
implements functions.ClickAction {
    public final int kind;
    public final Object first;
    public final Object second;

    public OwnerEventRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // For kinds other than 0, second must be a Course and first a one-argument function,
            // or the casts throw ClassCastException.
            default: {
                ((functions.Function1)this.first).invoke((Course)this.second);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        PromoCampaign promoCampaign = (PromoCampaign)this.second;
        PaywallBannerViewModel.trackBannerClicked(promoCampaign);
        return Unit.INSTANCE;
    }
}

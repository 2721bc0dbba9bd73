/*
 * A click action that reports a banner click when kind is 0. For any other kind it runs an item's
 * click handler and then the section's item-click callback.
 */
package app.paywall;

import analytics.extensions.PromoCampaign;

import compose.render.sections.SectionCallbacks;
import compose.render.sections.SectionItem;

import kotlin.Unit;

public final class ActionPairSelector
implements functions.ClickAction {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionPairSelector(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // A Java switch matches case 0 whatever its position, so kind 0 falls through the
            // empty label past the switch. All other kinds land in default.
            default: {
                SectionItem sectionItem = (SectionItem)this.first;
                SectionCallbacks sectionCallbacks = (SectionCallbacks)this.second;
                sectionItem.onClick.invoke();
                sectionCallbacks.onItemClick.invoke();
                return Unit.INSTANCE;
            }
            case 0: 
        }
        // Only kind 0 reaches here, and it uses only the second slot.
        PromoCampaign promoCampaign = (PromoCampaign)this.second;
        PaywallBannerViewModel.trackBannerClicked(promoCampaign);
        return Unit.INSTANCE;
    }
}

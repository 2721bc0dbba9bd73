/*
 * A click action that picks one of three behaviours by its kind, using the two untyped slots in a
 * different way for each. Kind 0 reports a banner view for the campaign in second. Kind 1 runs two
 * click handlers in turn. Any other kind hands both slots to a delegate helper and returns what it
 * returns.
 */
package app.paywall;

import analytics.extensions.PromoCampaign;

import compose.render.sections.SectionCallbacks;
import compose.render.sections.SectionItem;

import kotlin.Unit;

import reflect.KProperty;

public final class ActionPairRunnable
implements functions.ClickAction {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionPairRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // In this branch the first slot is never read.
                PromoCampaign promoCampaign = (PromoCampaign)this.second;
                PaywallBannerViewModel.trackBannerViewed(promoCampaign);
                return Unit.INSTANCE;
            }
            case 1: {
                SectionItem sectionItem = (SectionItem)this.first;
                SectionCallbacks sectionCallbacks = (SectionCallbacks)this.second;
                // The item's own handler runs before the section-wide callback, so the item acts
                // first.
                sectionItem.onClick.invoke();
                sectionCallbacks.onItemClick.invoke();
                return Unit.INSTANCE;
            }
            default: {
                KProperty property = (KProperty)this.second;
                // This is the only branch that returns the helper's value instead of Unit.
                return com.braze.support.delegates.a_2.a(this.first, property);
            }
        }
    }
}

/*
 * A click action that picks one of four behaviours by kind. Kind 0 runs a Black Friday sale's
 * click handler and then a second click action. Kinds 1 and 2, and every kind from 3 upward, each
 * pass the slots to a different library helper and return that helper's value.
 */
package app.paywall;

import com.braze.storage.h0_2;

import kotlin.Unit;

public final class SwitchRunnable
implements functions.ClickAction {
    public final int kind;
    public final Object first;
    public final Object second;

    public SwitchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                PaywallBannerViewModel.BannerType.BlackFridaySale sale = (PaywallBannerViewModel.BannerType.BlackFridaySale)this.first;
                functions.ClickAction onClick = (functions.ClickAction)this.second;
                // The sale's own handler runs before the captured click action.
                sale.onClick.invoke();
                onClick.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                // Here first must be an i_2 instance and second a String.
                return com.braze.managers.i_2.a((com.braze.managers.i_2)this.first, (String)this.second);
            }
            case 2: {
                // Only first is cast to String here. Second goes through as a plain Object.
                return h0_2.b((String)this.first, this.second);
            }
            default: {
                return com.braze.triggers.managers.b_2.b((String)this.first, (String)this.second);
            }
        }
    }
}

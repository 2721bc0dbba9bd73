/*
 * Defers one of three actions on two stored objects, chosen by index: 0 and 1 pass both as Strings
 * to a static call, and any other index treats them as a sale banner type and a follow-up
 * ClickAction.
 */
package app.deferred;

import app.paywall.PaywallBannerViewModel;

import com.braze.triggers.managers.b_2;
import com.braze.ui.UserJavascriptInterfaceBase;

import functions.ClickAction;

import kotlin.Unit;

public final class DeferredStringPairCall implements ClickAction {
    public final Object first;
    public final Object second;
    public final int index;

    public DeferredStringPairCall(int i, Object obj, Object obj2) {
        this.index = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return UserJavascriptInterfaceBase.q((String) this.first, (String) this.second);
            case 1:
                return b_2.a((String) this.first, (String) this.second);
            default:
                PaywallBannerViewModel.BannerType.CyberMondaySale sale = (PaywallBannerViewModel.BannerType.CyberMondaySale) this.first;
                ClickAction action = (ClickAction) this.second;
                // The banner's get handler runs before the passed action; if the first throws, the
                // second never runs.
                sale.onClickedGet.invoke();
                action.invoke();
                return Unit.INSTANCE;
        }
    }
}

/*
 * Runs one of two deferred calls on invoke, chosen by index: 0 passes the argument as a String to
 * the web-view-client helper a, and any other index passes it as a Card to BaseCardView.d.
 */
package app.deferred;

import com.braze.models.cards.Card;
import com.braze.ui.BrazeWebViewActivity$createWebViewClient$1;
import com.braze.ui.widget.BaseCardView;

import functions.ClickAction;

public final class DeferredCardOrStringCall implements ClickAction {
    public final Object arg;
    public final int index;

    public DeferredCardOrStringCall(Object obj, int i) {
        this.index = i;
        this.arg = obj;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return BrazeWebViewActivity$createWebViewClient$1.a((String) this.arg);
            default:
                return BaseCardView.d((Card) this.arg);
        }
    }
}

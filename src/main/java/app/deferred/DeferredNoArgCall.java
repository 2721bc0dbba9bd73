/*
 * Defers one of two argument-free static calls, picked by the index fixed at construction: 0 calls
 * UserJavascriptInterfaceBase.b, any other value ContentCardsFragment.s. invoke returns that
 * call's result unchanged.
 */
package app.deferred;

import com.braze.ui.UserJavascriptInterfaceBase;
import com.braze.ui.contentcards.ContentCardsFragment;

import functions.ClickAction;

public final class DeferredNoArgCall implements ClickAction {
    public final int index;

    public DeferredNoArgCall(int i) {
        this.index = i;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return UserJavascriptInterfaceBase.b();
            default:
                return ContentCardsFragment.s();
        }
    }
}

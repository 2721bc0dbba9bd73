package app.braze.dispatch;

import app.functions.ClickAction;

import com.braze.BrazeUser;
import com.braze.managers.a0_2;

/**
 * Runs one of two calls on the stored string. Selector 0 picks BrazeUser.E, and any other value
 * picks a0_2.b.
 */
public final class StringSdkCall implements ClickAction {
    public final int selector;

    public final String value;

    public StringSdkCall(String str, int i) {
        this.selector = i;
        this.value = str;
    }

    @Override // app.functions.ClickAction
    public final Object invoke() {
        switch (selector) {
            case 0:
                return BrazeUser.E(value);
            default:
                return a0_2.b(value);
        }
    }
}

package app.braze.dispatch;

import app.functions.ClickAction;

import com.braze.Braze;

/**
 * Has no selector or fields. Every invoke returns the result of Braze.v1.
 */
public final class BrazeV1Call implements ClickAction {
    @Override // app.functions.ClickAction
    public final Object invoke() {
        return Braze.v1();
    }
}

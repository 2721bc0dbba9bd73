package app.braze.dispatch;

import app.functions.ClickAction;

import com.braze.Braze;

/**
 * Has no state, so every instance behaves the same and calls Braze.s0.
 */
public final class BrazeS0Call implements ClickAction {
    @Override // app.functions.ClickAction
    public final Object invoke() {
        return Braze.s0();
    }
}

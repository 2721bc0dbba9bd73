package app.braze.dispatch;

import app.functions.ClickAction;

import com.braze.Braze;

/**
 * Stateless action with no selector. Every invoke returns Braze.t0().
 */
public final class BrazeT0Call implements ClickAction {
    @Override // app.functions.ClickAction
    public final Object invoke() {
        return Braze.t0();
    }
}

package app.braze.dispatch;

import app.functions.ClickAction;

import com.braze.Braze;

/**
 * Holds no fields, so instances are interchangeable. Every invoke returns Braze.W0().
 */
public final class BrazeW0Call implements ClickAction {
    @Override // app.functions.ClickAction
    public final Object invoke() {
        return Braze.W0();
    }
}

package app.braze.dispatch;

import com.braze.Braze;

import functions.ClickAction;

/** Deferred call to {@code Braze.u1()}. */
public final class BrazeInstanceStaticThunk implements ClickAction {

    /**
     * Holds no state, so one instance can be reused for every call.
     */
    @Override
    public Object invoke() {
        return Braze.u1();
    }
}

/*
 * Defers one of three calls, selected by kind, on the stored argument. Kinds 0 and 1 cast it to
 * String, and any other kind casts it to n_2. The call's result is returned as the action's
 * result.
 */
package app.braze.dispatch;

import com.braze.BrazeUser;
import com.braze.support.JsonUtils;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target and how {@code arg} is cast. */
public final class BrazeJsonThunk implements ClickAction {
    public final int kind;
    public final Object arg;

    public BrazeJsonThunk(Object arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return BrazeUser.q((String) arg);
            case 1:
                return JsonUtils.d((String) arg);
            default:
                return com.braze.requests.h_2.a((com.braze.requests.n_2) arg);
        }
    }
}

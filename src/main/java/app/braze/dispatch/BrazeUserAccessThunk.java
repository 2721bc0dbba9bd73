/*
 * Carries no fields, so a single instance can be reused; every invoke() repeats the same static
 * call.
 */
package app.braze.dispatch;

import com.braze.BrazeUser;

import functions.ClickAction;

/** Deferred call to {@code BrazeUser.a()}. */
public final class BrazeUserAccessThunk implements ClickAction {

    @Override
    public Object invoke() {
        return BrazeUser.a();
    }
}

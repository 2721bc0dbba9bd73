/*
 * Defers one of two calls on the stored argument: kind 0 casts it to String and any other kind
 * casts it to an Intent. The kind and argument set at construction must agree, or invoke() throws
 * ClassCastException.
 */
package app.braze.dispatch;

import android.content.Intent;

import com.braze.BrazeUser;
import com.braze.push.NotificationTrampolineActivity;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target and how {@code arg} is cast. */
public final class BrazeIntentThunk implements ClickAction {
    public final int kind;
    public final Object arg;

    public BrazeIntentThunk(Object arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return BrazeUser.c((String) arg);
            default:
                return NotificationTrampolineActivity.d((Intent) arg);
        }
    }
}

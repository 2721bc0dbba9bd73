/*
 * Defers one of two calls on the stored argument, chosen by kind: kind 0 casts it to a
 * NotificationSubscriptionType and any other kind to a NotificationManagerCompat. The cast runs
 * only inside invoke(), so a mismatched argument throws ClassCastException then, not at
 * construction.
 */
package app.braze.dispatch;

import androidx.core.app.NotificationManagerCompat;

import com.braze.BrazeUser;
import com.braze.enums.NotificationSubscriptionType;
import com.braze.push.BrazePushReceiver;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target and how {@code arg} is cast. */
public final class BrazeSubscriptionThunk implements ClickAction {
    public final int kind;
    public final Object arg;

    public BrazeSubscriptionThunk(Object arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return BrazeUser.C((NotificationSubscriptionType) arg);
            default:
                return BrazePushReceiver.Companion.d((NotificationManagerCompat) arg);
        }
    }
}

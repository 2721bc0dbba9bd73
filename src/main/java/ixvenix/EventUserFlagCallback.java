package ixvenix;

import io.sentry.T_2;
import io.sentry.U2_2;
import io.sentry.o1_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Sets the held flag when the scope's looked-up record carries a date.
 */
public final class EventUserFlagCallback implements o1_2 {
    public final Object flag;

    public EventUserFlagCallback(Object flag) {
        this.flag = flag;
    }

    @Override
    public void a(T_2 scope) {
        // The held object must be an AtomicBoolean, or this throws ClassCastException.
        AtomicBoolean flag = (AtomicBoolean) this.flag;
        U2_2 user = scope.n();
        if (user != null) {
            if (user.a != null) {
                // The flag is only ever set here, never cleared.
                flag.set(true);
            }
        }
    }
}

/*
 * Holds only a kind and, on each invoke(), runs one of four argument-free static calls. Kinds 0, 1
 * and 2 are matched exactly, and any other value, including negatives, reaches the last. The
 * result is returned as is.
 */
package app.braze.dispatch;

import com.braze.Braze;
import com.braze.push.BrazeFirebaseMessagingService;
import com.braze.storage.y_2;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target. */
public final class BrazeFirebaseThunk implements ClickAction {
    public final int kind;

    public BrazeFirebaseThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return Braze.Y0();
            case 1:
                return com.braze.managers.m_2.D();
            case 2:
                return BrazeFirebaseMessagingService.Companion.j();
            default:
                return y_2.b();
        }
    }
}

/*
 * Defers one of three single-argument calls behind invoke(), choosing it by kind and casting the
 * stored argument to what that call takes. Kinds 0 and 1 take a String, and every other kind takes
 * the d_2 type.
 */
package app.braze.dispatch;

import com.braze.BrazeUser;
import com.braze.models.response.d_2;
import com.braze.requests.v_2;
import com.braze.support.PermissionUtils;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target and how {@code arg} is cast. */
public final class BrazeDustPermissionThunk implements ClickAction {
    public final int kind;
    public final Object arg;

    public BrazeDustPermissionThunk(Object arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return BrazeUser.S((String) arg);
            case 1:
                return PermissionUtils.h((String) arg);
            // Any kind other than 0 or 1 lands here, negatives included.
            default:
                return v_2.a((d_2) arg);
        }
    }
}

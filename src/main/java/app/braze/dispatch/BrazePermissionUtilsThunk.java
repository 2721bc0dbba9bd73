/*
 * Defers one of two argument-free static calls behind invoke(): kind 0 selects the first and every
 * other kind the second. Each invoke repeats the call.
 */
package app.braze.dispatch;

import com.braze.BrazeUser;
import com.braze.support.PermissionUtils;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target. */
public final class BrazePermissionUtilsThunk implements ClickAction {
    public final int kind;

    public BrazePermissionUtilsThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return BrazeUser.u();
            default:
                return PermissionUtils.e();
        }
    }
}

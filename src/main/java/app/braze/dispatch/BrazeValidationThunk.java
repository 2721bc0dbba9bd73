/*
 * Runs one of two argument-free static calls each time invoke() is called: kind 0 selects the
 * first and any other kind the validation utility call.
 */
package app.braze.dispatch;

import com.braze.BrazeUser;
import com.braze.support.ValidationUtils;

import functions.ClickAction;

/** Deferred call; {@code kind} selects the target. */
public final class BrazeValidationThunk implements ClickAction {
    public final int kind;

    public BrazeValidationThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return BrazeUser.F();
            default:
                return ValidationUtils.g();
        }
    }
}

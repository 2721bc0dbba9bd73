/*
 * Kind 0 returns managers b_2.b(), and any other kind returns ValidationUtils.j(). No payload is
 * held, so invoke only picks between the two calls.
 */
package app.braze.tasks;

import com.braze.managers.b_2;
import com.braze.support.ValidationUtils;

import actions.ClickAction;

public final class ValidationDefaultThunk implements ClickAction {
    public final int kind;

    public ValidationDefaultThunk(int i) {
        this.kind = i;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return b_2.b();
            default:
                return ValidationUtils.j();
        }
    }
}

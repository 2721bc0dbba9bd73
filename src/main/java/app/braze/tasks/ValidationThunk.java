/*
 * Kind 0 returns managers a0_2.d(), and any other kind returns ValidationUtils.l(). The selector
 * is the only stored value.
 */
package app.braze.tasks;

import com.braze.support.ValidationUtils;

import actions.ClickAction;

public final class ValidationThunk implements ClickAction {
    public final int kind;

    public ValidationThunk(int i) {
        this.kind = i;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.managers.a0_2.d();
            default:
                return ValidationUtils.l();
        }
    }
}

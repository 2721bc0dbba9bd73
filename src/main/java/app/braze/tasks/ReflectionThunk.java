/*
 * Kind 0 returns managers a0_2.i(), and any other kind returns ReflectionUtils.d(). Only the
 * selector is stored.
 */
package app.braze.tasks;

import com.braze.support.ReflectionUtils;

import actions.ClickAction;

public final class ReflectionThunk implements ClickAction {
    public final int kind;

    public ReflectionThunk(int i) {
        this.kind = i;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.managers.a0_2.i();
            default:
                return ReflectionUtils.d();
        }
    }
}

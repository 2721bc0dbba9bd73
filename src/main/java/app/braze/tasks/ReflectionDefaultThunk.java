/*
 * Kind 0 returns managers a0_2.b(), and any other kind returns ReflectionUtils.c(). The instance
 * holds nothing beyond the selector.
 */
package app.braze.tasks;

import com.braze.support.ReflectionUtils;

import actions.ClickAction;

public final class ReflectionDefaultThunk implements ClickAction {
    public final int kind;

    public ReflectionDefaultThunk(int i) {
        this.kind = i;
    }

    @Override // actions.ClickAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.managers.a0_2.b();
            default:
                return ReflectionUtils.c();
        }
    }
}
